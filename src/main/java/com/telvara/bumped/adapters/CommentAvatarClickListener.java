/*
 * Click handler for a comment's avatar that hands the bound comment and the tapped view to the
 * adapter, which opens the commenter's profile from the view's on-screen position.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.bean.ProfileBean;

class CommentAvatarClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final ProfileBean comment;

    @Override
    public void onClick(final View v) {
        adapter.openCommenterProfile(comment, v);
    }

    CommentAvatarClickListener(final CommentListAdapter adapter, final ProfileBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
