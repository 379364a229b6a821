/*
 * Tap callback for a row's like icon. It updates the row at once: it adds one to the holder's
 * count, relabels it, and disables the icon with the liked image. It then asks the adapter to send
 * the like.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.R;
import com.telvara.bumped.bean.ProfileBean;
import com.telvara.bumped.callback.DoneCallback;

class LikeCommentCallback
        implements DoneCallback {
    final CommentListAdapter adapter;
    final EventItemHolder holder;
    final ProfileBean comment;

    LikeCommentCallback(final CommentListAdapter adapter, final EventItemHolder holder, final ProfileBean comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onFinished() {
        holder.likeCount = holder.likeCount + 1;
        // Same singular rule as getView, e.g. a count going from 0 to 1 shows "1 like".
        if (holder.likeCount <= 1) {
            holder.likesView.setText(holder.likeCount + " like");
        } else {
            holder.likesView.setText(holder.likeCount + " likes");
        }
        holder.likeIcon.setEnabled(false);
        holder.likeIcon.setImageResource(R.drawable.ic_thumb_up_org);
        adapter.likeComment(comment);
    }
}
