/*
 * Keeps the hint layout's height equal to the gap from the swipe layout's top to the target view's
 * top, checking before each draw and requesting a new layout only when that gap rectangle has
 * changed.
 */
package com.telvara.bumped.views.appcompatbckport;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class PreDrawSizeSync implements ViewTreeObserver.OnPreDrawListener {

    final SwipeRefreshHintLayout layout;
    final View target;
    final SwipeRefreshBase swipeLayout;

    private Rect lastBounds, currentBounds;

    PreDrawSizeSync(SwipeRefreshHintLayout layout, View target, SwipeRefreshBase swipeLayout) {
        this.layout = layout;
        this.target = target;
        this.swipeLayout = swipeLayout;
        lastBounds = new Rect();
        currentBounds = new Rect();
    }

    @Override
    public boolean onPreDraw() {
        // For example, a swipe layout top of 0 and a target top of 60 give a height of 60.
        currentBounds.set(target.getLeft(), swipeLayout.getTop(),
                target.getRight(), target.getTop());
        if (!lastBounds.equals(currentBounds)) {
            layout.getLayoutParams().height = currentBounds.height();
            layout.requestLayout();
            lastBounds.set(currentBounds);
        }
        return true;
    }
}
