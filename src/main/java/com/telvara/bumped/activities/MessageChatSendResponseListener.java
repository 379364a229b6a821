/*
 * Volley success listener for a message sent from the chat screen. It checks the reply's status
 * field and reports anything other than "success" only in the error log, under the activity's
 * appName.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a sent message. The bubble is already listed when the request goes out, so the reply is
 * only logged.
 */
class MessageChatSendResponseListener implements Listener<JSONObject> {
    final MessageChatActivity activity;

    MessageChatSendResponseListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null reply is dropped; a status other than "success" is logged, a missing one printed.
        if (response != null) {
            try {
                // The check uses equals, so it is case-sensitive: for example, "Success" counts as
                // a failure and is logged.
                if (!response.getString("status").equals("success")) {
                    Log.e(activity.appName, "Error: message not sent, " + response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
