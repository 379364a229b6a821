/*
 * Volley error callback for editing a comment: logs the error message under the activity's tag and
 * shows a short failure snackbar on the root view, leaving the spinner and loading layout as they
 * are.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class CommentEditErrorListener implements ErrorListener {

    final ShowCommentsActivity activity;

    CommentEditErrorListener(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(activity.tag, "PostComment Error: " + error.getMessage());
        Snackbar.make(activity.rootView, "Failed to edit comment. Please try again.", Snackbar.LENGTH_SHORT).show();
    }

}
