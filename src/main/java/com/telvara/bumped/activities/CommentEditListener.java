/*
 * Volley success callback for editing a comment: reads the status field and, whatever its value,
 * stops the pull-to-refresh spinner and hides the loading layout; a status other than "success"
 * also shows a failure snackbar.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

class CommentEditListener implements Listener<JSONObject> {

    final ShowCommentsActivity activity;

    CommentEditListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // getString throws JSONException when status is absent; the catch only prints the
                // trace, so the spinner and loading layout stay visible. The comparison is exact
                // and case-sensitive.
                String status = jsonObject.getString("status");
                if (status.equals("success")) {
                    activity.pullRefreshLayout.setRefreshing(false);
                    activity.loadingLayout.setVisibility(View.GONE);
                } else {
                    Snackbar.make(activity.rootView, "Failed to edit comment. Please try again.", Snackbar.LENGTH_SHORT).show();
                    activity.pullRefreshLayout.setRefreshing(false);
                    activity.loadingLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
