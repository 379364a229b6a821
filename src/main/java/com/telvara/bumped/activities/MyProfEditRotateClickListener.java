/*
 * Click handler that delegates to the activity's rotateImage and holds no state beyond the
 * activity reference.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfEditRotateClickListener implements View.OnClickListener{
        final MyProfEditActivity activity;
    MyProfEditRotateClickListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onClick(View v) {
                activity.rotateImage();
            }
        };
