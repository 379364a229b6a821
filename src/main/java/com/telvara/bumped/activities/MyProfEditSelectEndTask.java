/*
 * Places the cursor of the full name field after its last character, e.g. at 9 for a nine-letter
 * name.
 */
package com.telvara.bumped.activities;

class MyProfEditSelectEndTask implements Runnable{
        final MyProfEditActivity activity;
    MyProfEditSelectEndTask(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void run() {

                int position = activity.fullNameEdit.getText().length();
                activity.fullNameEdit.setSelection(position);
            }
        };
