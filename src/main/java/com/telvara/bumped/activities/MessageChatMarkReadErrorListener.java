/*
 * Logs a failed mark-as-read request under the app's name and does nothing else, so the chat
 * screen is not affected.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class MessageChatMarkReadErrorListener implements ErrorListener {
    final MessageChatActivity activity;

    MessageChatMarkReadErrorListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(activity.appName, "Error: " + error.getMessage());
    }
}
