/*
 * Click handler that opens the activity's picture source sheet, the same call that
 * MyProfEditPicSecondClickListener makes.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfEditPicClickListener implements View.OnClickListener {
    final MyProfEditActivity activity;
    MyProfEditPicClickListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(View v) {
            activity.showPicSelectSheet();
        }
    };
