/*
 * Each click toggles the home activity's floating action menu open or closed, with animation.
 */
package com.telvara.bumped.activities;

import android.view.View;

class HomeRevealClickListener implements View.OnClickListener {
    final BHomeActivity activity;

    HomeRevealClickListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.fabMenu.toggle(true);
    }
}
