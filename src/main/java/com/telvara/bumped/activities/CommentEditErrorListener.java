package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;

import com.a.a.ab;
import com.a.a.v;

/**
 * A failed edit shows a message but does not touch the refresh or loading views.
 */
class CommentEditErrorListener implements v {

    final ShowCommentsActivity activity;

    CommentEditErrorListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ab error) {
        Log.e(activity.logTag, "PostComment Error: " + error.getMessage());
        Snackbar.a(activity.rootView, "Failed to edit comment. Please try again.", Snackbar.LENGTH_SHORT).a();
    }

}
