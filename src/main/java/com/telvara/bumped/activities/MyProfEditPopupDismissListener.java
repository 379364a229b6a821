/*
 * When a popup window is dismissed, sets the activity's status bar back to a fixed colour.
 */
package com.telvara.bumped.activities;

import android.graphics.Color;
import android.os.Build;
import android.widget.PopupWindow;

class MyProfEditPopupDismissListener implements PopupWindow.OnDismissListener {
    final MyProfEditActivity activity;
    MyProfEditPopupDismissListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onDismiss() {
            // setStatusBarColor exists only from Lollipop onward, so on older devices the status
            // bar is left unchanged.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {


                activity.getWindow().setStatusBarColor(Color.parseColor("#1e66a5"));
            }
        }
    }
