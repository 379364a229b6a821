/*
 * Pull-to-refresh handler for comments: every pull calls loadComments(true), the same reload the
 * post-success and retry paths use.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.views.appcompatbckport.RefreshListener;

class CommentRefreshListener implements RefreshListener {

    final ShowCommentsActivity activity;

    CommentRefreshListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.loadComments(true);
    }

}
