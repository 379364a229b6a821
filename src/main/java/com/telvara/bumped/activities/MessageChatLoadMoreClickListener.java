package com.telvara.bumped.activities;

import android.view.View;

class MessageChatLoadMoreClickListener implements View.OnClickListener {
    final MessageChatActivity activity;

    MessageChatLoadMoreClickListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the auto load-more task, this does not advance pageNumber. It asks for the
        // current page again, for example after a failed page was rolled back.
        if (!activity.isLoading && activity.hasMoreMessages) {
            activity.isLoading = true;
            activity.loadChatMessages(false);
        }
    }
}
