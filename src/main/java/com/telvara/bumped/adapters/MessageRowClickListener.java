/*
 * Handles a tap on an inbox row by building the extras for the chat screen, restyling the row as
 * read and asking the activity to open the chat. It then marks the cached message read with a zero
 * unread count, so later binds agree.
 */
package com.telvara.bumped.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.telvara.bumped.bean.CommentBean;

class MessageRowClickListener implements View.OnClickListener {

    final boolean isUserMessage;
    final CommentBean message;
    final MessageInboxHolder holder;
    final MessageInboxAdapter adapter;

    MessageRowClickListener(MessageInboxAdapter adapter, CommentBean message, boolean isUserMessage, MessageInboxHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.isUserMessage = isUserMessage;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent inboxIntent = new Intent();
        inboxIntent.putExtra("msg_id", "" + message.getCommentId());
        // True only for messages that are not "USER", matching the rows that get read/unread
        // styling.
        inboxIntent.putExtra("should_clear_notifi", !isUserMessage);
        inboxIntent.putExtra("r_user_id", "" + message.getParentId());
        inboxIntent.putExtra("r_user_prof_pic_id", "" + message.getUserName());
        inboxIntent.putExtra("r_user_name", message.getDecodedName());

        // UI
        holder.bodyView.setTextColor(Color.parseColor("#545454"));
        holder.bodyView.setTypeface(null, Typeface.NORMAL);
        holder.unreadBadge.setVisibility(View.GONE);

        adapter.activity.openChat(inboxIntent);
        // Cache
        message.setRead(true);
        // A type of 0 makes getView hide the badge, since it shows one only for values above 0.
        message.setType(0);
    }
}
