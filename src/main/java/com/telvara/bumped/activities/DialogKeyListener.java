/*
 * Key listener for the login activity's dialog: a completed, uncancelled Back key release
 * dismisses the dialog, finishes the activity and consumes the event; other keys fall through.
 */
package com.telvara.bumped.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final BLoginActivity activity;

    DialogKeyListener(BLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        // Acting on ACTION_UP alone handles each press once, because the down event is delivered
        // too.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            activity.dialog.dismiss();
            activity.finish();
            return true;
        }
        return false;
    }
}
