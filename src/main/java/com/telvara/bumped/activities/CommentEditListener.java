package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.a.a.w;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply after a comment is edited.
 */
class CommentEditListener implements w<JSONObject> {

    final ShowCommentsActivity activity;

    CommentEditListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                String status = jsonObject.getString("status");
                // Both branches stop the spinners; only a non-success status shows the message.
                if (status.equals("success")) {
                    activity.refreshLayout.setRefreshing(false);
                    activity.loadingLayout.setVisibility(View.GONE);
                } else {
                    Snackbar.a(activity.rootView, "Failed to edit comment. Please try again.", Snackbar.LENGTH_SHORT).a();
                    activity.refreshLayout.setRefreshing(false);
                    activity.loadingLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
