/*
 * Image layout callback that sizes the event picture holder to the image's scaled height once the
 * loader reports layout params; the start and end hooks do nothing.
 */
package com.telvara.bumped.activities;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telvara.bumped.views.volley.ImageLayoutListener;

class EventHeightListener implements ImageLayoutListener {

    final ViewEventActivity activity;

    EventHeightListener(ViewEventActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLayoutParams(FrameLayout.LayoutParams lp) {
        // Only the height is taken from the loader's params and the width is forced to
        // MATCH_PARENT, so a reported height of 540 gives a full-width holder 540 px tall.
        int scaledHeight = lp.height;
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, scaledHeight);
        activity.eventPicHolder.setLayoutParams(lparams);
    }

    @Override
    public void onLoadEnd() {
    }


}
