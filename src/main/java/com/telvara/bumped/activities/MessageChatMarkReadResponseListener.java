/*
 * Volley success listener for the chat screen's mark-read request. It inspects only the reply's
 * status field, and it never updates a view or a field of the activity.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to marking the conversation read. Only logged. The user sees nothing.
 */
class MessageChatMarkReadResponseListener implements Listener<JSONObject> {
    final MessageChatActivity activity;

    MessageChatMarkReadResponseListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null reply is dropped; a status other than "success" is logged, a missing one printed.
        if (response != null) {
            try {
                // getString throws when "status" is absent, which lands in the catch below. Any
                // other value, such as "error", is logged together with the whole reply.
                if (!response.getString("status").equals("success")) {
                    Log.e(activity.appName, "Error: chat not marked read, " + response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
