/*
 * Builds the mark-as-read request body from the stored logged-in user id and security token, plus
 * otherUserId as r_user_id, the other participant. Each value is read from preferences when
 * getParams() runs, so it reflects the login stored at send time.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

class MessageChatMarkReadRequest extends JsonRequest {
    final MessageChatActivity activity;

    MessageChatMarkReadRequest(MessageChatActivity activity, int method, String url, Map<String, String> reqParams, Listener<JSONObject> responseListener,
                               ErrorListener errorListener) {
        super(method, url, reqParams, responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Parameters sent with the request.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("r_user_id", activity.otherUserId);
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));

        return params;
    }
}
