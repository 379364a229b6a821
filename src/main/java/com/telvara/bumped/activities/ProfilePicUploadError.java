/*
 * Runs on the UI thread after the upload request failed to complete. It shows a failure snackbar
 * and hides the updating overlay.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

class ProfilePicUploadError implements Runnable {

    final ProfilePicUploadCallback callback;

    ProfilePicUploadError(ProfilePicUploadCallback pucb) {
        callback = pucb;
    }

    @Override
    public void run() {
        Snackbar.make(callback.activity.scrollView, "Failed to update profile picture.", Snackbar.LENGTH_SHORT).show();

        callback.activity.updatingOverlay.setVisibility(View.GONE);
    }
}
