package com.telvara.bumped.activities;

import android.view.View;

class MessageChatLoadMoreClickListener implements View.OnClickListener {
    final MessageChatActivity activity;

    MessageChatLoadMoreClickListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Like the auto load-more task, this advances pageNumber, so after a failed page was
        // rolled back it asks for that page again.
        if (!activity.isLoading && activity.hasMoreMessages) {
            activity.isLoading = true;
            activity.pageNumber++;
            activity.loadChatMessages(false);
        }
    }
}
