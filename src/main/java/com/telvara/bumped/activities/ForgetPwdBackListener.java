/*
 * Treats a click on the password reset screen's back control exactly like the system back button.
 */
package com.telvara.bumped.activities;

import android.view.View;

class ForgetPwdBackListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdBackListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
