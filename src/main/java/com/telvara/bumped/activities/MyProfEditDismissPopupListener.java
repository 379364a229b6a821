/*
 * Click handler that closes the activity's image cropper popup window, whichever popup
 * cropperPopup holds at the time of the click.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfEditDismissPopupListener implements View.OnClickListener{
        final MyProfEditActivity activity;
    MyProfEditDismissPopupListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onClick(View v) {
                activity.cropperPopup.dismiss();
            }
        };
