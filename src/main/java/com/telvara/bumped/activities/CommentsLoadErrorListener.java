package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

import com.a.a.ab;
import com.a.a.v;

/**
 * Any load failure clears the loading flag and switches to the retry layout.
 */
class CommentsLoadErrorListener implements v {

    final ShowCommentsActivity activity;

    CommentsLoadErrorListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ab error) {
        activity.loadingInProgress = false;
        activity.refreshLayout.setRefreshing(false);
        activity.firstCommentLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noConnectionLayout.setVisibility(View.VISIBLE);
        Log.e(activity.logTag, "LoadComments Error Response ::" + error.getMessage());
    }

}
