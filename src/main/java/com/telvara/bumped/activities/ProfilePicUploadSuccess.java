/*
 * Judges the upload result on the UI thread. Only an HTTP success status with a body containing
 * "success" shows the confirmation and sets photoUpdated; every other case shows the failure
 * snackbar. The updating overlay is hidden in all cases.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import okhttp3.Response;

class ProfilePicUploadSuccess implements Runnable {

    final ProfilePicUploadCallback callback;
    final Response response;
    final String body;

    ProfilePicUploadSuccess(ProfilePicUploadCallback pucb, Response resp, String bd) {
        callback = pucb;
        response = resp;
        body = bd;
    }

    @Override
    public void run() {
        if (response.isSuccessful()) {

            // A substring check: any body containing "success" anywhere passes.
            if (body.contains("success")) {

                Snackbar.make(callback.activity.scrollView, "Profile picture updated.", Snackbar.LENGTH_SHORT).show();
                callback.activity.photoUpdated = true;

            } else {
                Snackbar.make(callback.activity.scrollView, "Failed to update profile picture.", Snackbar.LENGTH_SHORT).show();

            }
        } else {
            Snackbar.make(callback.activity.scrollView, "Failed to update profile picture.", Snackbar.LENGTH_SHORT).show();

        }

        callback.activity.updatingOverlay.setVisibility(View.GONE);
    }
}
