/*
 * Handles a save response on the UI thread. It resets the upload state, then finishes the activity
 * with RESULT_OK only if the HTTP status is successful and the stored body contains "success";
 * otherwise it shows a save-failure message.
 */
package com.telvara.bumped.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;

import okhttp3.Response;

class MyProfEditSaveResponseTask implements Runnable {
    final MyProfEditSaveCallback parent;
    final Response response;
    MyProfEditSaveResponseTask(MyProfEditSaveCallback parent,Response response)
    {
        this.parent = parent;
        this.response = response;
    }

                @Override
                public void run() {


                    // The loading state is reset before the outcome check, so it is cleared on all
                    // three branches.
                    parent.activity.uploading = false;
                    parent.activity.loadingLayout.setVisibility(View.GONE);
                    parent.activity.nextButton.setEnabled(true);
                    if (response.isSuccessful()) {
                        // This is a plain substring test, so any body containing the word, such as
                        // {"status":"success"}, counts. The text must already be in
                        // saveResponseBody, which MyProfEditSaveCallback fills before posting this
                        // task.
                        if (parent.activity.saveResponseBody.contains("success")) {

                            // Success, finish
                            parent.activity.deleteTempFile();
                            // The result intent carries no extras.
                            Intent resultIntent = new Intent();

                            parent.activity.setResult(Activity.RESULT_OK, resultIntent);
                            parent.activity.finish();
                        } else {
                            parent.activity.deleteTempFile();
                            Snackbar.make(parent.activity.snackbarAnchor, R.string.failed_to_save, Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        parent.activity.deleteTempFile();
                        Snackbar.make(parent.activity.snackbarAnchor, R.string.failed_to_save, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
