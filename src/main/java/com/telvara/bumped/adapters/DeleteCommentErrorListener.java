/*
 * Handles a failed delete request by logging the error under the adapter's tag and showing a long
 * snackbar on the adapter's layout asking the user to retry.
 */
package com.telvara.bumped.adapters;

import android.support.design.widget.Snackbar;
import android.util.Log;

class DeleteCommentErrorListener implements com.android.volley.Response.ErrorListener {
    final ConfirmDeleteListener listener;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e(listener.adapter.tag, "Error: " + error.getMessage());
        Snackbar.make(listener.adapter.layout, "Failed to delete comment. Please try again.", Snackbar.LENGTH_LONG).show();
    }

    DeleteCommentErrorListener(final ConfirmDeleteListener listener) {
        this.listener = listener;
    }
}
