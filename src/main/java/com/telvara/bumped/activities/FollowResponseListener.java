package com.telvara.bumped.activities;

import android.util.Log;

import com.a.a.w;

import org.json.JSONObject;

/**
 * The follow response is only logged; the screen is not updated.
 */
class FollowResponseListener implements w<JSONObject> {

    final UserProfActivity activity;

    FollowResponseListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject jsonObject) {
        Log.d(activity.logTag, "Follow Response: " + jsonObject.toString());
    }

}
