/*
 * Click handler that opens the activity's picture source sheet, the same call that
 * MyProfEditPicClickListener makes.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfEditPicSecondClickListener implements View.OnClickListener {
    final MyProfEditActivity activity;
    MyProfEditPicSecondClickListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(View v) {
            activity.showPicSelectSheet();
        }
    };
