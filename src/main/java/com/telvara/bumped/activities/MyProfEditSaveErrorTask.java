/*
 * Runs on the UI thread when the body of a save response cannot be read. It re-enables the next
 * button, deletes the temporary file, shows a save-failure message and hides the loading view.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;

import java.io.IOException;

class MyProfEditSaveErrorTask implements Runnable {
    final MyProfEditSaveCallback parent;
    final IOException exception;
    MyProfEditSaveErrorTask(MyProfEditSaveCallback parent,IOException exception)
                {
                    this.parent = parent;
                    this.exception = exception;
                }

                @Override
                public void run() {
                    parent.activity.nextButton.setEnabled(true);
                    parent.activity.deleteTempFile();
                    Snackbar.make(parent.activity.snackbarAnchor, R.string.failed_to_save, Snackbar.LENGTH_LONG).show();
                    // Clearing uploading ends the save attempt; the stack trace of the read error
                    // is printed last.
                    parent.activity.uploading = false;
                    parent.activity.loadingLayout.setVisibility(View.GONE);
                    exception.printStackTrace();
                }
            }
