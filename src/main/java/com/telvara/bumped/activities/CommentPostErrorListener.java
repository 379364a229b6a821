/*
 * Volley error callback for posting a comment: logs the error under the activity's tag, stops the
 * pull-to-refresh spinner, hides the loading layout and shows a short failure snackbar on the root
 * view.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class CommentPostErrorListener implements ErrorListener {

    final ShowCommentsActivity activity;

    CommentPostErrorListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(activity.tag, "PostComment Error: " + error.getMessage());
        activity.pullRefreshLayout.setRefreshing(false);
        activity.loadingLayout.setVisibility(View.GONE);
        Snackbar.make(activity.rootView, "Failed to post comment. Please try again.", Snackbar.LENGTH_SHORT).show();
    }

}
