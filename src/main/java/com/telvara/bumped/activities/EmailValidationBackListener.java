/*
 * Makes the toolbar back button act like the system back key by calling onBackPressed.
 */
package com.telvara.bumped.activities;

import android.view.View;

class EmailValidationBackListener implements View.OnClickListener {
    final EmailValidationActivity activity;

    EmailValidationBackListener(EmailValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
