/*
 * Only logs the server's JSON reply to a follow request; unlike FollowErrorListener, which reverts
 * the toggle on failure, it leaves the row as it is.
 */
package com.telvara.bumped.adapters;

import android.util.Log;

import org.json.JSONObject;

class FollowResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final FollowClickListener owner;

    FollowResponseListener(FollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("Bumped", "Follow Response: " +response.toString());
    }
}
