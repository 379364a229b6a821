/*
 * Shows the cropper popup below the cropper_anchor view with no offset. KitKat and later use the
 * overload that also takes a gravity, here Gravity.TOP. Any exception while showing is printed and
 * the popup stays hidden.
 */
package com.telvara.bumped.activities;

import android.os.Build;
import android.view.Gravity;

import com.telvara.bumped.R;

class MyProfPopupShower implements Runnable {

    final MyProfActivity activity;

    MyProfPopupShower(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void run() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.cropperPopup.showAsDropDown(activity.findViewById(R.id.cropper_anchor), 0, 0, Gravity.TOP);
            } else {
                activity.cropperPopup.showAsDropDown(activity.findViewById(R.id.cropper_anchor), 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
