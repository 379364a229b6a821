package com.telvara.bumped.views.appcompatbckport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SwipeRefreshHintLayout extends RelativeLayout {
    public SwipeRefreshHintLayout(Context context) {
        super(context);
    }

    public SwipeRefreshHintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRefreshHintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeLayoutTarget(SwipeRefreshBase swipeLayout) {
        // Only the swipe layout's first child is tracked. If it has no child yet, nothing is
        // registered and the height never syncs. Each call adds another listener.
        final View target = swipeLayout.getChildAt(0);
        if (target != null) {
            // We register a listener which keeps our height equal to the gap between
            // the swipe layout's top and the target's top
            target.getViewTreeObserver().addOnPreDrawListener(
                    new PreDrawSizeSync(this, target, swipeLayout));
        }
    }
}
