/*
 * Tap callback for a row's edit label that forwards the bound comment and its position to the host
 * activity through the adapter's callback.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.bean.ProfileBean;
import com.telvara.bumped.callback.DoneCallback;

class EditCommentCallback
        implements DoneCallback {
    final CommentListAdapter adapter;
    final ProfileBean comment;
    final int position;

    EditCommentCallback(final CommentListAdapter adapter, final ProfileBean comment, final int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onFinished() {
        // Any exception thrown by the activity's handler is dropped here rather than passed up
        // into the touch handling.
        try {
            adapter.callback.onEditComment(comment, position);
        } catch (Exception ex) {
        }
    }
}
