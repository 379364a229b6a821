/*
 * When run, starts loading the next page of chat messages, skipping the run while a load is active
 * or when no pages remain. It shows the loading row, hides the error row and records the adapter's
 * item count before the load.
 */
package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

class MessageChatLoadMoreTask implements Runnable {
    final MessageChatActivity activity;

    MessageChatLoadMoreTask(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isLoading && activity.hasMoreMessages) {
            activity.loadMoreLayout.setVisibility(View.VISIBLE);
            activity.errorLoadLayout.setVisibility(View.INVISIBLE);

            Log.e(activity.appName, "Error: 4");

            activity.previousItemCount = activity.chatAdapter.getCount();
            activity.isLoading = true;
            activity.pageNumber++;
            activity.loadChatMessages(false);
        }
    }
}
