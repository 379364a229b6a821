/*
 * Volley request for a profile's rating details, with both listeners passed straight to
 * JsonRequest. getParams builds its map from UserProfActivity state and does not read the params
 * argument given to the constructor.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

class RatingDetailsRequest extends JsonRequest {

    /**
     * The activity whose userId and prefs supply every field of the request.
     */
    final UserProfActivity activity;


    RatingDetailsRequest(UserProfActivity activity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener<JSONObject> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Pairs the viewed profile (activity.userId) with the logged-in user's id and token. All three
     * are read each time this runs, not at construction.
     */
    @Override
    protected Map<String, String> getParams() {

        // A new map is built on each call. A missing login id or token is sent as an empty string
        // rather than left out.
        Map<String, String> params = new HashMap<String, String>();

        params.put("viewing_user_id", activity.userId);
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));

        return params;

    }
}
