/*
 * Restores the status bar to the activity's dominantColor when the cropper popup closes. Setting
 * the status bar color needs Lollipop or later, so older versions skip it.
 */
package com.telvara.bumped.activities;

import android.os.Build;
import android.widget.PopupWindow;

class MyProfPopupDismissListener implements PopupWindow.OnDismissListener {

    final MyProfActivity activity;

    MyProfPopupDismissListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onDismiss() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.dominantColor);
        }
    }
}
