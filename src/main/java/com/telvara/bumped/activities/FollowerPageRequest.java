/*
 * Volley JSON request for one page of a user's followers. The page number and viewed user id come
 * from the activity, and the logged-in user's id and token come from its preferences, all read
 * when the parameters are built.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

class FollowerPageRequest extends JsonRequest {
    final BFollowerActivity activity;

    FollowerPageRequest(BFollowerActivity activity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
    }
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The paging runnable advances the counter before the request, so it is sent unchanged
        // here.
        params.put("page", activity.page + "");
        params.put("v_user_id", activity.userId);
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
