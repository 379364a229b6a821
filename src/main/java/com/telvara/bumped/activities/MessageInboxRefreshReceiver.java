/*
 * Broadcast receiver that reloads the inbox as an initial load on every intent it receives,
 * without checking the intent's action or extras.
 */
package com.telvara.bumped.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageInboxRefreshReceiver extends BroadcastReceiver {

    final MessageInboxActivity activity;

    MessageInboxRefreshReceiver(MessageInboxActivity mia) {
        super();
        activity = mia;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadMessages(true);
    }
}
