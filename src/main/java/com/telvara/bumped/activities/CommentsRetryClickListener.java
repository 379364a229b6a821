package com.telvara.bumped.activities;

import android.view.View;

/**
 * Leaves the error state for the spinner and loads again, replacing the comments already listed.
 */
class CommentsRetryClickListener implements View.OnClickListener {

    final ShowCommentsActivity activity;

    CommentsRetryClickListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noConnectionLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadComments(true);
    }

}
