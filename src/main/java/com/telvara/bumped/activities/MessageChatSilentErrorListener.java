/*
 * Logs a failed chat request under the app's name and changes nothing on screen.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class MessageChatSilentErrorListener implements ErrorListener {
    final MessageChatActivity activity;

    MessageChatSilentErrorListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(activity.appName, "Error: " + error.getMessage());
    }
}
