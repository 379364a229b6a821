/*
 * JSON request the home screen sends for its message count. Through getParams it sends only the
 * logged-in user's id and token from the activity's shared preferences, ignoring the params map
 * passed to the constructor.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.telvara.bumped.network.JsonRequest;

class HomeMsgCountRequest extends JsonRequest {
    /**
     * Kept only so that getParams can reach the activity's prefs.
     */
    final BHomeActivity activity;

    HomeMsgCountRequest(BHomeActivity bHomeActivity, int method, String url, Map params, Response.Listener listener,
                     Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        activity = bHomeActivity;
    }

    @Override
    protected Map<String, String> getParams() {
        // User id and token are read from preferences each time parameters are built, not at
        // construction; a missing preference is sent as an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
