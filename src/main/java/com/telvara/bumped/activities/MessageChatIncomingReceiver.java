/*
 * Receives a broadcast carrying one incoming chat message, packs its extras into an
 * EventSummaryBean, appends it to the open chat and marks the thread read. The bean's fields are
 * reused: id holds the chat id, eventId the r id, title the body, subtitle the timestamp, url the
 * sender and featured the read flag.
 */
package com.telvara.bumped.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvara.bumped.bean.EventSummaryBean;

class MessageChatIncomingReceiver extends BroadcastReceiver {
    final MessageChatActivity activity;

    MessageChatIncomingReceiver(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String chatId = intent.getStringExtra("intent_chat_id");
        String chatRId = intent.getStringExtra("intent_chat_r_id");
        String chatBodyId = intent.getStringExtra("intent_chat_body_id");
        String chatTimeStamp = intent.getStringExtra("intent_chat_tym_stamp");
        String chatIsRead = intent.getStringExtra("intent_chat_is_read");
        String chatBy = intent.getStringExtra("intent_chat_by");

        EventSummaryBean chat = new EventSummaryBean();
        // Both id extras must be present and numeric or parseInt throws NumberFormatException.
        // chatIsRead must also be non-null for the check below.
        chat.setId(Integer.parseInt(chatId));
        chat.setEventId(Integer.parseInt(chatRId));
        chat.setTitle(chatBodyId);
        chat.setSubtitle(chatTimeStamp);
        chat.setUrl(chatBy);
        if (chatIsRead.equalsIgnoreCase("true")) {
            chat.setFeatured(true);
        } else {
            chat.setFeatured(false);
        }

        this.activity.addMessage(chat);
        this.activity.markAsRead();
    }
}
