/*
 * Image layout callback whose three hooks all do nothing, so an image can load without touching
 * the event screen's layout, unlike EventHeightListener, which resizes the holder.
 */
package com.telvara.bumped.activities;

import android.widget.FrameLayout;

import com.telvara.bumped.views.volley.ImageLayoutListener;

class EmptyLayoutListener implements ImageLayoutListener {


    final ViewEventActivity activity;

    EmptyLayoutListener(ViewEventActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLayoutParams(FrameLayout.LayoutParams lp) {
    }

    @Override
    public void onLoadEnd() {
    }

}
