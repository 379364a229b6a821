package com.telvara.bumped.adapters;

import android.support.design.widget.Snackbar;
import android.util.Log;

/**
 * On request error, logs the message and shows the same retry text as a failed status.
 */
class DeleteCommentErrorListener implements com.a.a.v {
    final ConfirmDeleteListener listener;

    @Override
    public void a(com.a.a.ab error) {
        Log.e(listener.adapter.tag, (new StringBuilder("Error: ")).append(error.getMessage()).toString());
        Snackbar.make(listener.adapter.layout, "Failed to delete comment. Please try again.", 0).a();
    }

    DeleteCommentErrorListener(final ConfirmDeleteListener listener) {
        this.listener = listener;
    }
}
