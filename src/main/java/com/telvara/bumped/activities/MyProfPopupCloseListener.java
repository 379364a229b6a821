/*
 * Close-button handler that dismisses the cropper popup window.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfPopupCloseListener implements View.OnClickListener {

    final MyProfActivity activity;

    MyProfPopupCloseListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(View view) {
        activity.cropperPopup.dismiss();
    }
}
