/*
 * Forwards a tap on the verify button to onValidateClicked.
 */
package com.telvara.bumped.activities;

import android.view.View;

class EmailValidationVerifyListener implements View.OnClickListener {
    final EmailValidationActivity activity;

    EmailValidationVerifyListener(EmailValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onValidateClicked();
    }
}
