/*
 * Starts loading the next inbox page only when no load is running and more pages remain; it sets
 * isLoading and advances page before the request reads it.
 */
package com.telvara.bumped.activities;

class MessageInboxPageLoader implements Runnable {

    final MessageInboxActivity activity;

    MessageInboxPageLoader(MessageInboxActivity mia) {
        activity = mia;
    }

    @Override
    public void run() {
        if (!activity.isLoading && activity.hasMore) {
            activity.isLoading = true;
            ++activity.page;
            activity.refreshLayout.setRefreshing(true);
            activity.loadMessages(false);
        }
    }
}
