/*
 * Sends the activity's validationRequest again and shows the loader. The request builds its values
 * at send time, so the current input text goes out.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.app.BAppController;

class EmailValidationResendListener implements View.OnClickListener {
    final EmailValidationActivity activity;

    EmailValidationResendListener(EmailValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BAppController.getInstance().addToRequestQueue(this.activity.validationRequest);
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
