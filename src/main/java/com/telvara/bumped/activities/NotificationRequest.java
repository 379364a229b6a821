/*
 * JSON request for the notifications list whose form fields are built from the activity when the
 * library asks for them.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class NotificationRequest extends JsonRequest {
        final NotificationActivity activity;
    NotificationRequest(NotificationActivity activity,int method, String url, Map<String, String> params, com.android.volley.Response.Listener<JSONObject> responseListener, com.android.volley.Response.ErrorListener errorListener)
    {
        super(method,url,params,responseListener,errorListener);
        this.activity=activity;
    }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // A page of 3 is sent as the string "3".
                params.put("page", "" + activity.page);
                params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
                params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
                return params;
            };
        };
