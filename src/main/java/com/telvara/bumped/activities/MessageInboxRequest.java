/*
 * Inbox request whose POST parameters are read from the activity each time getParams runs. They
 * therefore carry the page number and logged-in credentials current at that moment, not at
 * construction.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.telvara.bumped.network.JsonRequest;

class MessageInboxRequest extends JsonRequest {

    final MessageInboxActivity activity;

    MessageInboxRequest(MessageInboxActivity mia, int method, String url, Map nameValuePairs, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, nameValuePairs, listener, errorListener);
        activity = mia;
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<String, String>();

        params.put("page", activity.page + "");
        // A user id or token missing from preferences is sent as an empty string; the key is still
        // present.
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));

        return params;
    }
}
