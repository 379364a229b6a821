package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.a.a.w;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply after a new comment is posted.
 */
class CommentPostListener implements w<JSONObject> {

    final ShowCommentsActivity activity;

    CommentPostListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Load user comment section after adding a comment
     */
    @Override
    public void a(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // If "status" is missing, the exception skips the spinner reset below.
                String status = jsonObject.getString("status");
                // The spinners stop on both success and failure.
                activity.refreshLayout.setRefreshing(false);
                activity.loadingLayout.setVisibility(View.GONE);
                if (status.equals("success")) {
                    activity.loadComments(true);
                    // Static, so the count of successful posts is shared by all instances.
                    ShowCommentsActivity.commentAddedCount++;
                } else
                    Snackbar.a(activity.rootView, "Failed to post comment. Please try again.", Snackbar.LENGTH_SHORT).a();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
