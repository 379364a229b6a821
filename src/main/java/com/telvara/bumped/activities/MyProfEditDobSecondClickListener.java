/*
 * Click handler that opens the birth date picker through the activity, making the same call as
 * MyProfEditDobClickListener.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfEditDobSecondClickListener implements View.OnClickListener {
    final MyProfEditActivity activity;
    MyProfEditDobSecondClickListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(View v) {
            activity.showDobPicker();
        }
    };
