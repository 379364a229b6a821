/*
 * Runs on the UI thread when a post response arrived but its body could not be read. It unlocks
 * the form so the user can try again: it re-enables the next button, removes the temporary upload
 * file, clears isUploading, hides the loader and shows the failure message.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;

import java.io.IOException;

class CreateEventPostErrorRunnable implements Runnable {
    final CreateEventPostCallback callback;
    final IOException error;

    CreateEventPostErrorRunnable(CreateEventPostCallback callback, IOException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.activity.nextButton.setEnabled(true);
        callback.activity.deleteUploadFile();
        Snackbar
                .make(callback.activity.anchorLayout, R.string.failed_to_post_event, Snackbar.LENGTH_LONG)
                .show();
        callback.activity.isUploading = false;
        callback.activity.loadingLayout.setVisibility(View.GONE);
        // The stack trace is printed last, after the UI is back in a usable state.
        error.printStackTrace();
    }
}
