/*
 * Serves the Login action of the existing-user snackbar. It finishes the sign-up helper screen
 * with a fade and starts the login activity, reaching the helper through the response listener
 * that created it.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.view.View;

import com.telvara.bumped.R;

class LoginRedirectClickListener implements View.OnClickListener {
    final FbGpSignUpResponseListener owner;

    LoginRedirectClickListener(FbGpSignUpResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
        owner.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        Intent intent = new Intent(owner.activity, BLoginActivity.class);
        owner.activity.startActivity(intent);
    }
}
