/*
 * Global layout listener that infers whether the soft keyboard is open by comparing the root
 * view's height with the window's visible frame; when it is open, it hides the emoji panel, resets
 * its icon and clears isEmojiconsShown.
 */
package com.telvara.bumped.activities;

import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.telvara.bumped.R;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ShowCommentsActivity activity;
    int baseThreshold;
    int keyboardThreshold;
    Rect visibleFrame;

    KeyboardVisibilityListener(ShowCommentsActivity activity) {
        this.activity = activity;

        baseThreshold = 100;
        // The threshold is 100dp, or 148dp on Lollipop and later.
        keyboardThreshold = baseThreshold + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

        visibleFrame = new Rect();
    }

    /**
     * Close emojiconHolder when the keyboard is opened
     */
    @Override
    public void onGlobalLayout() {
        int threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyboardThreshold,
                activity.contentView.getResources().getDisplayMetrics());

        activity.contentView.getWindowVisibleDisplayFrame(visibleFrame);

        // Example: with a 1920px root, a 1000px visible frame and a 148dp threshold at density 3
        // (444px), the 920px gap meets the threshold, so the keyboard counts as open.
        boolean isKeyboardVisible = activity.contentView.getRootView().getHeight()
                - (visibleFrame.bottom - visibleFrame.top) >= threshold;

        if (isKeyboardVisible) {
            activity.emojiButton.setImageResource(R.drawable.ic_insert_emoticon_black);
            activity.emojiconsHolder.setVisibility(View.GONE);
            activity.isEmojiconsShown = false;
        }
    }

}
