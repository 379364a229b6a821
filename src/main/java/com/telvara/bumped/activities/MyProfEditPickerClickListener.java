/*
 * Click handler that tells the activity's cropper view to snap its image; it does nothing else.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfEditPickerClickListener implements View.OnClickListener {
    final MyProfEditActivity activity;
    MyProfEditPickerClickListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(View v) {
            activity.cropperView.snapImage();
        }
    }
