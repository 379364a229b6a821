/*
 * Clears the date of birth: the text field is emptied, dobFlag becomes "N", and day, month and
 * year go back to zero.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfEditClearDateListener implements View.OnClickListener {
    final MyProfEditActivity activity;
    MyProfEditClearDateListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(View v) {
            activity.dobEdit.setText("");
            activity. dobFlag = "N";
            activity.dobYear = 0;
            activity.dobMonth = 0;
            activity.dobDay = 0;
        }
    };
