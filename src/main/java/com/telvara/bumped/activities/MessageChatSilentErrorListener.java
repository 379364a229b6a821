package com.telvara.bumped.activities;

import android.util.Log;

import com.a.a.ab;
import com.a.a.v;

class MessageChatSilentErrorListener implements v {
    final MessageChatActivity activity;

    MessageChatSilentErrorListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ab error) {
        // Only logged. The user sees nothing.
        Log.e(activity.appName, "Error: " + error.getMessage());
    }
}
