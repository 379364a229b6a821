/*
 * Runs on the UI thread when the upload response body could not be read. It shows the failure
 * snackbar and hides the updating overlay.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

class ProfilePicUploadFailure implements Runnable {

    final ProfilePicUploadCallback callback;

    ProfilePicUploadFailure(ProfilePicUploadCallback pucb) {
        callback = pucb;
    }

    @Override
    public void run() {

        Snackbar.make(callback.activity.scrollView, "Failed to update profile picture.", Snackbar.LENGTH_SHORT).show();
        callback.activity.updatingOverlay.setVisibility(View.GONE);
    }
}
