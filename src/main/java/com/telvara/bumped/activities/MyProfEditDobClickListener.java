/*
 * Click handler that opens the birth date picker through the activity, making the same call as
 * MyProfEditDobSecondClickListener.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfEditDobClickListener implements View.OnClickListener {
    final MyProfEditActivity activity;
    MyProfEditDobClickListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(View v) {
            activity.showDobPicker();
        }
    };
