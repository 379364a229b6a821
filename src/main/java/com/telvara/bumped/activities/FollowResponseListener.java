/*
 * Volley success callback that only writes the response JSON to the debug log under the activity's
 * logTag, changing no state.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class FollowResponseListener implements Listener<JSONObject> {

    final UserProfActivity activity;

    FollowResponseListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        Log.d(activity.logTag, "Follow Response: " + jsonObject.toString());
    }

}
