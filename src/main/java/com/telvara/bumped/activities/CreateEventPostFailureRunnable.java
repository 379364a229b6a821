/*
 * Runs on the UI thread when the event post fails at the network level. It undoes the uploading
 * state the same way the error runnable does, but prints no stack trace.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;

class CreateEventPostFailureRunnable implements Runnable {
    final CreateEventPostCallback callback;

    CreateEventPostFailureRunnable(CreateEventPostCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.nextButton.setEnabled(true);
        callback.activity.deleteUploadFile();
        callback.activity.isUploading = false;
        callback.activity.loadingLayout.setVisibility(View.GONE);
        Snackbar
                .make(callback.activity.anchorLayout, R.string.failed_to_post_event, Snackbar.LENGTH_LONG)
                .show();
    }
}
