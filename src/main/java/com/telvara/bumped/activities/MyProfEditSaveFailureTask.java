/*
 * UI-thread cleanup after the save request fails outright. It takes the same steps as
 * MyProfEditSaveErrorTask, except that no exception is kept or printed.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;

class MyProfEditSaveFailureTask implements Runnable {
    final MyProfEditSaveCallback parent;
    MyProfEditSaveFailureTask(MyProfEditSaveCallback parent)
    {
        this.parent = parent;
    }

                @Override
                public void run() {
                    parent.activity.nextButton.setEnabled(true);
                    // As with every other save outcome, the temporary file is deleted here.
                    parent.activity.deleteTempFile();
                    parent.activity.uploading = false;
                    parent.activity.loadingLayout.setVisibility(View.GONE);
                    Snackbar.make(parent.activity.snackbarAnchor, R.string.failed_to_save, Snackbar.LENGTH_LONG).show();
                }
            }
