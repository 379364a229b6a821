/*
 * Shows the image cropper popup below the view with id cropper_anchor. Any exception is printed
 * rather than thrown.
 */
package com.telvara.bumped.activities;

import android.view.Gravity;

import com.telvara.bumped.R;

class MyProfEditShowPopupTask implements Runnable {
    final MyProfEditActivity activity;
    MyProfEditShowPopupTask(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void run() {
                try
                {
                    // The showAsDropDown overload that takes a gravity exists only from KitKat
                    // onward, so older devices use the overload without one.
                    if(android.os.Build.VERSION.SDK_INT< android.os.Build.VERSION_CODES.KITKAT)
                    {

                        activity.cropperPopup.showAsDropDown(activity.findViewById(R.id.cropper_anchor), 0, 0);
                    }
                    else
                    {

                        activity.cropperPopup.showAsDropDown(activity.findViewById(R.id.cropper_anchor), 0, 0,
                                Gravity.TOP);
                        }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
