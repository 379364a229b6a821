/*
 * Volley request built by a FollowClickListener. Both listeners go straight to JsonRequest, and
 * getParams reads the owner's user and its adapter's prefs instead of the params argument.
 */
package com.telvara.bumped.adapters;

import java.util.HashMap;
import java.util.Map;

import com.telvara.bumped.network.JsonRequest;

/**
 * Follow request that takes the profile id from the owner's user and the session values from the
 * adapter's preferences.
 */
class FollowUserRequest extends JsonRequest {
    final FollowClickListener owner;

    FollowUserRequest(FollowClickListener owner, int method, String url, Map params, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, responseListener, errorListener);
        this.owner = owner;
    }

    /**
     * Built from current state on each call. Preference entries that are missing are sent as empty
     * strings, not left out.
     */
    @Override
    protected Map<String, String> getParams() {
        // The + "" turns the user's id into a string, so a user with id 42 is sent as profile_id
        // "42".
        Map params = new HashMap<>();
        params.put("profile_id", (owner.user.getId()) + "");
        params.put("user_id", owner.adapter.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", owner.adapter.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
