/*
 * Opens the profile of a message's sender when the inbox avatar is tapped, passing the parent id
 * as a string and the tapped view as the animation origin.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.bean.CommentBean;

class SenderAvatarClickListener implements View.OnClickListener {

    final CommentBean message;
    final MessageInboxAdapter adapter;

    SenderAvatarClickListener(MessageInboxAdapter adapter, CommentBean message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.openProfile("" + message.getParentId(), v);
    }
}
