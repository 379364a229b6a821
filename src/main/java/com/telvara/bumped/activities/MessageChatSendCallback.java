/*
 * Sends the typed reply. It trims the input and clears the field; for non-empty text it appends a
 * local copy to the chat, scrolls down and calls sendMessage(). The local bean stores "USER" as
 * url, otherUserId as eventId, a relative time as subtitle, and is enabled only when a network is
 * connected.
 */
package com.telvara.bumped.activities;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.telvara.bumped.bean.EventSummaryBean;
import com.telvara.bumped.callback.DoneCallback;
import com.telvara.bumped.util.UiUtils;

class MessageChatSendCallback implements DoneCallback {
    final MessageChatActivity activity;

    MessageChatSendCallback(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.savedReplyText = activity.commentEditText.getText() + "";
        if (activity.savedReplyText != null) {
            activity.savedReplyText = activity.savedReplyText.trim();
        }
        activity.commentEditText.setText("");
        if (!TextUtils.isEmpty(activity.savedReplyText)) {
            EventSummaryBean chat = new EventSummaryBean();

            chat.setEventId(Integer.parseInt(activity.otherUserId));
            chat.setTitle(activity.savedReplyText);
            chat.setSubtitle(DateUtils.getRelativeTimeSpanString(Long
                    .parseLong(System.currentTimeMillis() + ""), System.currentTimeMillis(),
                    DateUtils.SECOND_IN_MILLIS) + "");
            chat.setUrl("USER");
            chat.setFeatured(false);

            if (UiUtils.isNetworkConnected(activity)) {
                chat.setEnabled(true);
            } else {
                chat.setEnabled(false);
            }

            // Added before sendMessage() runs, so the message appears at once. While offline it is
            // still listed, with enabled set to false.
            activity.chatMessages.add(chat);
            activity.chatAdapter.notifyDataSetChanged();
            activity.scrollToBottom();
            activity.noConnLayout.setVisibility(View.GONE);
            activity.sendMessage(activity.savedReplyText);
        }
    }
}
