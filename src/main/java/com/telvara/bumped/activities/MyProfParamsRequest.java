/*
 * Profile request whose POST parameters are just the stored user id and security token. Both are
 * read from preferences on each getParams call, and missing values are sent as empty strings.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.telvara.bumped.network.JsonRequest;

class MyProfParamsRequest extends JsonRequest {

    final MyProfActivity activity;

    MyProfParamsRequest(MyProfActivity mpa, int method, String url, Map nameValuePairs, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, nameValuePairs, listener, errorListener);
        activity = mpa;
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));

        return params;
    }
}
