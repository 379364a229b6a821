/*
 * Handles a failed like request by logging the error and showing a long retry snackbar on the
 * adapter's layout; the row keeps its incremented count and disabled icon.
 */
package com.telvara.bumped.adapters;

import android.support.design.widget.Snackbar;
import android.util.Log;

class LikeCommentErrorListener implements com.android.volley.Response.ErrorListener {
    final CommentListAdapter adapter;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e(adapter.tag, "Error: " + error.getMessage());
        Snackbar.make(adapter.layout, "Failed to like comment. Please try again.", Snackbar.LENGTH_LONG).show();
    }

    LikeCommentErrorListener(final CommentListAdapter adapter) {
        this.adapter = adapter;
    }
}
