package com.telvara.bumped.activities;

import android.view.View;

class RetryShowClickListener implements View.OnClickListener {

    final ViewEventActivity activity;

    RetryShowClickListener(ViewEventActivity activity) {
        this.activity = activity;
    }

    /**
     * Swaps the error layout for the footer before requesting more comments.
     */
    @Override
    public void onClick(View view) {
        activity.noConnectionLayout.setVisibility(View.GONE);
        activity.footerView.setVisibility(View.VISIBLE);
        activity.loadMoreComments(false);
    }
}
