/*
 * Watches the chat list's scroll offset and acts when the list has moved and its first item is
 * visible with no load running. When online it calls refreshChat(); when offline it calls
 * notifyChatChanged().
 */
package com.telvara.bumped.activities;

import android.widget.AbsListView;

import com.telvara.bumped.util.UiUtils;

class MessageChatScrollListener implements AbsListView.OnScrollListener {
    final MessageChatActivity activity;

    MessageChatScrollListener(MessageChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int scrollY = UiUtils.getAbsListScrollY(listView);
        // Compared with the offset saved on the previous callback, so repeated calls without
        // movement trigger nothing. The saved offset is updated on every call.
        if (this.activity.messageOffset - scrollY != 0) {
            if (UiUtils.isNetworkConnected(this.activity)) {
                if (firstVisibleItem == 0 && !this.activity.isLoading) {
                    this.activity.refreshChat();
                }
            } else if (firstVisibleItem == 0 && !this.activity.isLoading) {
                this.activity.notifyChatChanged();
            }
        }
        this.activity.messageOffset = scrollY;
    }
}
