/*
 * Turns a received post response into an outcome on the UI thread. The loading state is cleared
 * first in every branch. Every branch also removes the upload file. If the HTTP status is 2xx and
 * the body contains "success", the new event_id is saved to preferences and returned to the caller
 * with RESULT_OK before the activity finishes. Any other response shows the failure Snackbar and
 * leaves the form open.
 */
package com.telvara.bumped.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a received post response on the UI thread. The body text is read from postResponseBody.
 */
class CreateEventPostResponseRunnable implements Runnable {
    final CreateEventPostCallback callback;
    final Response response;

    CreateEventPostResponseRunnable(CreateEventPostCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.activity.isUploading = false;
        callback.activity.loadingLayout.setVisibility(View.GONE);
        callback.activity.nextButton.setEnabled(true);
        // isSuccessful is true only for status codes 200 to 299.
        if (response.isSuccessful()) {
            // This is a plain substring test on the raw body text, not a lookup of a JSON field.
            if (callback.activity.postResponseBody.contains("success")) {
                JSONObject resObject;
                try {
                    resObject = new JSONObject(callback.activity.postResponseBody);
                    callback.activity.createdEventId = resObject.getString("event_id");
                    callback.activity.preferencesEditor.putString("last_created_event_id", callback.activity.createdEventId);
                    // commit() writes to preferences synchronously, so the id is stored before
                    // finish().
                    callback.activity.preferencesEditor.commit();
                } catch (JSONException e) {
                    // When parsing fails, createdEventId keeps its previous value and the
                    // activity still finishes with RESULT_OK.
                    e.printStackTrace();
                }
                callback.activity.deleteUploadFile();
                Intent intent = new Intent();
                // The caller reads the new id from the "event_id" extra in onActivityResult.
                intent.putExtra("event_id", callback.activity.createdEventId);
                callback.activity.setResult(Activity.RESULT_OK, intent);
                callback.activity.finish();
            } else {
                callback.activity.deleteUploadFile();
                Snackbar
                        .make(callback.activity.anchorLayout, R.string.failed_to_post_event, Snackbar.LENGTH_LONG)
                        .show();
            }
        } else {
            callback.activity.deleteUploadFile();
            Snackbar
                    .make(callback.activity.anchorLayout, R.string.failed_to_post_event, Snackbar.LENGTH_LONG)
                    .show();
        }
    }
}
