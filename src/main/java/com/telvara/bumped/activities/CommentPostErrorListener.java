package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.a.a.ab;
import com.a.a.v;

/**
 * A failed post stops the spinners and asks the user to try again.
 */
class CommentPostErrorListener implements v {

    final ShowCommentsActivity activity;

    CommentPostErrorListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ab error) {
        Log.e(activity.logTag, "PostComment Error: " + error.getMessage());
        activity.refreshLayout.setRefreshing(false);
        activity.loadingLayout.setVisibility(View.GONE);
        Snackbar.a(activity.rootView, "Failed to post comment. Please try again.", Snackbar.LENGTH_SHORT).a();
    }

}
