/*
 * Hands a click on the password reset submit button to the activity's attemptForgetPwd().
 */
package com.telvara.bumped.activities;

import android.view.View;

class ForgetPwdSubmitListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdSubmitListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptForgetPwd();
    }
}
