/*
 * Tap callback for a row's delete label that asks the adapter to show the confirmation dialog for
 * the comment the row was bound to.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.bean.ProfileBean;
import com.telvara.bumped.callback.DoneCallback;

class DeleteCommentCallback
        implements DoneCallback {
    final CommentListAdapter adapter;
    final ProfileBean comment;

    DeleteCommentCallback(final CommentListAdapter adapter, final ProfileBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onFinished() {
        adapter.showDeleteDialog(comment);
    }
}
