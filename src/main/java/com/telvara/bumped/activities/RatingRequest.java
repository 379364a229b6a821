/*
 * Volley JSON request that posts a rating. Its form fields combine the rating with the viewed
 * profile's id and with the logged-in user's id and token from prefs.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

class RatingRequest extends JsonRequest {

    final UserProfActivity activity;


    /**
     * Fixed at construction, unlike the user ids and token, which getParams() reads each time it runs.
     */
    final String rating;

    RatingRequest(UserProfActivity activity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener<JSONObject> responseListener, com.android.volley.Response.ErrorListener errorListener, String rating) {
        super(method, url, params, responseListener, errorListener);
        this.activity = activity;
        this.rating = rating;
    }

    @Override
    protected Map<String, String> getParams() {

        // user_id and sec_token fall back to an empty string when prefs lacks them.
        // viewing_user_id is activity.userId, which UserProfResponseListener sets from the profile
        // reply.
        Map<String, String> params = new HashMap<>();
        params.put("rating", rating);
        params.put("viewing_user_id", activity.userId);
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));

        return params;

    }
}
