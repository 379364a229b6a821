/*
 * Watches the chat screen's global layout passes to detect when the soft keyboard opens. When the
 * visible window frame is shorter than the root view by at least the threshold, it hides the emoji
 * panel, resets the emoji button icon and clears the emojiShown flag.
 */
package com.telvara.bumped.activities;

import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.telvara.bumped.R;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MessageChatActivity activity;

    int baseThresholdDp;
    int thresholdPx;
    Rect visibleFrame;

    KeyboardLayoutListener(MessageChatActivity mca) {
        activity = mca;
        baseThresholdDp = 100;
        // The threshold is 100, plus 48 on Lollipop and later, so 148 or 100; each layout pass
        // converts it as density-independent units.
        thresholdPx = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0) + baseThresholdDp;
        visibleFrame = new Rect();
    }

    @Override
    public void onGlobalLayout() {

        int dp = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, thresholdPx,
                activity.rootView.getResources().getDisplayMetrics()
        );

        // visibleFrame is reused across passes and overwritten here with the part of the window
        // left uncovered.
        activity.rootView.getWindowVisibleDisplayFrame(visibleFrame);

        // The soft keyboard is open when the visible frame is smaller than the root view by the threshold
        if (activity.rootView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top) >= dp) {
            activity.showEmojiButton.setImageResource(R.drawable.ic_insert_emoticon_black);
            activity.emojiHolder.setVisibility(View.GONE);
            activity.emojiShown = false;
        }
    }
}
