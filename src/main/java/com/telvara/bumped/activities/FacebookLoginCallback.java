package com.telvara.bumped.activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.telvara.bumped.R;
import com.facebook.GraphRequest;

class FacebookLoginCallback implements com.facebook.n<com.facebook.login.x> {
    final BSignUpActivity activity;

    FacebookLoginCallback(BSignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * On a successful login, fetches the profile fields below through the Graph API, with the
     * loader visible.
     */
    @Override
    public void a(com.facebook.login.x loginResult) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        GraphRequest request = GraphRequest.a(loginResult.a(), new FacebookGraphCallback(this));
        Bundle parameters = new Bundle();
        // The picture is requested at 270 by 270.
        parameters.putString(
                "fields",
                "id,name,email,gender,birthday,cover,picture.width(270).height(270),location"
        );
        request.a(parameters);
        request.j();
    }

    /**
     * On cancel, hides the loader and revokes with false, as the error path does.
     */
    @Override
    public void a() {
        Log.e(activity.logTag, "FB login cancel");
        activity.loadingLayout.setVisibility(View.GONE);
        activity.revokeFacebookPermissions(false);
    }

    /**
     * On error, logs it, shows the generic message and revokes with false.
     */
    @Override
    public void a(com.facebook.p error) {
        Log.e(activity.logTag, "FB login error " + error.toString());
        Snackbar.make(activity.anchorLayout, R.string.some_wrong_later, 0).show();
        activity.loadingLayout.setVisibility(View.GONE);
        activity.revokeFacebookPermissions(false);
    }
}
