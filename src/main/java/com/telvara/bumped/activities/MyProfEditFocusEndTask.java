/*
 * Moves the cursor of the about-me field to the end of its text; with 12 characters, the selection
 * is set to 12.
 */
package com.telvara.bumped.activities;

class MyProfEditFocusEndTask implements Runnable {
    final MyProfEditActivity activity;
    MyProfEditFocusEndTask(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void run() {

                int pos = activity.aboutMeEdit.getText().length();
                activity.aboutMeEdit. setSelection(pos);
            }
        };
