/*
 * Second floating-menu option: closes the menu without animation, then calls openNotifications on
 * the home activity.
 */
package com.telvara.bumped.activities;

import android.view.View;

class HomeSecondOptionClickListener implements View.OnClickListener {
    final BHomeActivity activity;

    HomeSecondOptionClickListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.fabMenu.close(false);
        activity.openNotifications();
    }
}
