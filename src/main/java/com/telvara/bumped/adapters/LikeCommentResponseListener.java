/*
 * Checks a like response and shows a retry snackbar only when the status is not "success"; a null
 * response does nothing, and a missing status is only printed.
 */
package com.telvara.bumped.adapters;

import android.support.design.widget.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

class LikeCommentResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final CommentListAdapter adapter;

    LikeCommentResponseListener(final CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            // Success needs no action because the row was already updated before the request was
            // sent.
            if (jsonObject != null && !jsonObject.getString("status").equals("success")) {
                Snackbar.make(adapter.layout, "Failed to like comment. Please try again.", Snackbar.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
