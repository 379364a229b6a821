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

    FollowUserRequest(FollowClickListener this0, int method, String url, Map params, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, responseListener, errorListener);
        owner=this0;
    }

    /**
     * Built from current state on each call. Preference entries that are missing are sent as empty
     * strings, not left out.
     */
    @Override
    protected Map<String, String> getParams() {
        Map header = new HashMap<>();
        header.put("profile_id", (owner.user.getId()) + "");
        header.put("user_id", owner.adapter.prefs.getString("logged_in_user_id", ""));
        header.put("sec_token", owner.adapter.prefs.getString("logged_in_user_sec_token", ""));
        return header;
    }
}
