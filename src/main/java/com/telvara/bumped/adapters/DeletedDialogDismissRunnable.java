/*
 * Delayed task that dismisses the delete-success dialog held by the response listener that
 * scheduled it.
 */
package com.telvara.bumped.adapters;

class DeletedDialogDismissRunnable
        implements Runnable {
    final DeleteCommentResponseListener responseListener;

    @Override
    public void run() {
        responseListener.dialog.dismiss();
    }

    DeletedDialogDismissRunnable(final DeleteCommentResponseListener responseListener) {
        this.responseListener = responseListener;
    }
}
