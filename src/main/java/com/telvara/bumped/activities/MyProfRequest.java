/*
 * Request carrying the stored profile image id along with the user id and security token, all read
 * from preferences on each getParams call. After a successful picture removal the stored id is
 * "0", and that value is sent.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.telvara.bumped.network.JsonRequest;

class MyProfRequest extends JsonRequest {

    final MyProfActivity activity;

    MyProfRequest(MyProfActivity mpa, int method, String url, Map nameValuePairs, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, nameValuePairs, listener, errorListener);
        activity = mpa;
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("profile_image_id", activity.prefs.getString("logged_in_user_prof_pic_id", ""));
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));

        return params;
    }
}
