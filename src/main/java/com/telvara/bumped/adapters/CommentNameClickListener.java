/*
 * Click handler for a commenter's name; like the avatar handler, it passes the bound comment and
 * the tapped view to the adapter's openCommenterProfile.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.bean.ProfileBean;

class CommentNameClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final ProfileBean comment;

    @Override
    public void onClick(final View v) {
        adapter.openCommenterProfile(comment, v);
    }

    CommentNameClickListener(final CommentListAdapter adapter, final ProfileBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
