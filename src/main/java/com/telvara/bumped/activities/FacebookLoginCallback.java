/*
 * Handles the Facebook login result for sign-up. A successful login shows the loader and starts an
 * async Graph "me" request, whose reply goes to FacebookGraphCallback. Cancel and error both hide
 * the loader and revoke permissions without continuing; error also logs the failure and shows a
 * snackbar.
 */
package com.telvara.bumped.activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.telvara.bumped.R;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final BSignUpActivity activity;

    FacebookLoginCallback(BSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookGraphCallback(this));
        Bundle parameters = new Bundle();
        // Requests the profile fields that the graph callback reads, with the picture asked for at
        // 270 by 270.
        parameters.putString(
                "fields",
                "id,name,email,gender,birthday,cover,picture.width(270).height(270),location"
        );
        request.setParameters(parameters);
        // The request runs asynchronously, and the loader stays visible until the graph callback
        // either hides it or moves on.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Log.e(activity.logTag, "FB login cancel");
        activity.loadingLayout.setVisibility(View.GONE);
        activity.revokeFacebookPermissions(false);
    }

    @Override
    public void onError(FacebookException error) {
        Log.e(activity.logTag, "FB login error " + error.toString());
        Snackbar.make(activity.anchorLayout, R.string.some_wrong_later, Snackbar.LENGTH_LONG).show();
        activity.loadingLayout.setVisibility(View.GONE);
        activity.revokeFacebookPermissions(false);
    }
}
