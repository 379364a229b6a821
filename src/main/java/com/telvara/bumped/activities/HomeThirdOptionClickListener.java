/*
 * Third floating-menu option: closes the menu without animation, then calls onMessageClicked on
 * the home activity.
 */
package com.telvara.bumped.activities;

import android.view.View;

class HomeThirdOptionClickListener implements View.OnClickListener {
    final BHomeActivity activity;

    HomeThirdOptionClickListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.fabMenu.close(false);
        activity.onMessageClicked();
    }
}
