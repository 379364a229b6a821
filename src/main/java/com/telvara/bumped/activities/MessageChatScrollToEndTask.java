/*
 * Selects position getCount(), one past the last index, to bring the chat list to its end.
 */
package com.telvara.bumped.activities;

class MessageChatScrollToEndTask implements Runnable {
    final MessageChatActivity activity;

    MessageChatScrollToEndTask(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.chatListView.setSelection(this.activity.chatAdapter.getCount());
    }
}
