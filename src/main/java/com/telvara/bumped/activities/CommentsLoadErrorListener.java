/*
 * Volley error callback for loading comments: clears isLoading, stops the spinner, hides the
 * first-comment and loading layouts, shows the no-connection layout and logs the error under the
 * activity's tag.
 */
package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class CommentsLoadErrorListener implements ErrorListener {

    final ShowCommentsActivity activity;

    CommentsLoadErrorListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.isLoading = false;
        activity.pullRefreshLayout.setRefreshing(false);
        activity.firstCommentLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noConnectionLayout.setVisibility(View.VISIBLE);
        Log.e(activity.tag, "LoadComments Error Response ::" + error.getMessage());
    }

}
