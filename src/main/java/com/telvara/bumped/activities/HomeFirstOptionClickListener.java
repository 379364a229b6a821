/*
 * First floating-menu option: closes the menu without animation, then calls openCreateEvent on the
 * home activity.
 */
package com.telvara.bumped.activities;

import android.view.View;

class HomeFirstOptionClickListener implements View.OnClickListener {
    final BHomeActivity activity;

    HomeFirstOptionClickListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.fabMenu.close(false);
        activity.openCreateEvent();
    }
}
