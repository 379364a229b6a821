/*
 * JSON request for following or unfollowing a user from the profile screen. getParams ignores the
 * constructor's params map and builds a fresh map from the activity's state each time it is
 * called.
 */
package com.telvara.bumped.activities;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Follow or unfollow request for the activity's viewed user id.
 */
class FollowUserRequest extends JsonRequest {

    final UserProfActivity activity;

    FollowUserRequest(UserProfActivity activity, int method, String url, Map params,
                    Listener listener, ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // userId is already a string, so it is added without concatenation.
        params.put("profile_id", activity.userId);
        // The logged-in id and token are read from preferences when parameters are built, so a
        // missing entry is sent as an empty string.
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }

}
