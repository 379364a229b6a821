/*
 * Volley JSON request for one page of the accounts a user follows. It reads the page number and
 * viewed user id from the activity, and the logged-in user's id and token from preferences, at
 * send time.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

class FollowingPageRequest extends JsonRequest {
    final BFollowingActivity activity;

    FollowingPageRequest(BFollowingActivity activity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
    }
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The paging runnable has already advanced the page counter, so the value is sent as it
        // stands.
        params.put("page", activity.page + "");
        params.put("v_user_id", activity.userId);
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
