/*
 * Popup dismiss listener for the profile screen; onDismiss is empty, so dismissal adds no side
 * effect here.
 */
package com.telvara.bumped.activities;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final UserProfActivity activity;

    PopupDismissListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
