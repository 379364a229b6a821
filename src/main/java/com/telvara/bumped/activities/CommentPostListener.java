/*
 * Volley success callback for posting a comment: once status is read, the spinner and loading
 * layout are cleared; on "success" the comments reload with existing entries replaced and the
 * static commentAdded counter rises, otherwise a failure snackbar shows.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

class CommentPostListener implements Listener<JSONObject> {

    final ShowCommentsActivity activity;

    CommentPostListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Load user comment section after adding a comment
     */
    @Override
    public void onResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // A missing status throws before any UI change, so the spinner keeps running.
                String status = jsonObject.getString("status");
                activity.pullRefreshLayout.setRefreshing(false);
                activity.loadingLayout.setVisibility(View.GONE);
                if (status.equals("success")) {
                    activity.loadComments(true);
                    // Being static, the counter is shared by all ShowCommentsActivity instances.
                    ShowCommentsActivity.commentAdded++;
                } else
                    Snackbar.make(activity.rootView, "Failed to post comment. Please try again.", Snackbar.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
