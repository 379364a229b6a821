/*
 * Handles the send action: non-empty text either edits the comment at editPosition or is posted as
 * a new comment, and the field is cleared in both cases; empty text only shows a snackbar.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;

import com.telvara.bumped.bean.ProfileBean;
import com.telvara.bumped.callback.DoneCallback;

class CommentSendClickListener implements DoneCallback {

    final ShowCommentsActivity activity;

    CommentSendClickListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // The text is copied to a String before setText("") below clears the field.
        String editText = "" + activity.commentEditText.getText();
        if (!TextUtils.isEmpty(editText))
            if (activity.isEditing) {
                activity.isEditing = false;
                activity.commentEditText.setText("");
                // The local entry is updated and redrawn before the server call, so the new text
                // shows at once; comment text lives in the bean's email field.
                ProfileBean bean = (ProfileBean) activity.comments.get(activity.editPosition);
                bean.setEmail(editText);
                activity.adapter.notifyDataSetChanged();
                // getUserId returns the comment id that CommentsLoadListener stored there.
                activity.editComment(activity.eventId, editText, bean.getUserId());
            } else {
                activity.commentEditText.setText("");
                activity.postComment(activity.eventId, editText);
            }
        else
            Snackbar.make(activity.rootView, "Plaese write something", Snackbar.LENGTH_SHORT).show();
    }

}
