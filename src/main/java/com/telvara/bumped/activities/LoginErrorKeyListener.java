package com.telvara.bumped.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginErrorKeyListener implements DialogInterface.OnKeyListener {
    final LoginErrorDialogListener listener;

    LoginErrorKeyListener(LoginErrorDialogListener loginErrorDialogListener) {
        listener = loginErrorDialogListener;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Acts only on an uncancelled event with key code 4 and action 1; all others return false
        // and pass through.
        if (i != 4 || keyEvent.getAction() != 1 || keyEvent.isCanceled()) {
            return false;
        }
        listener.activity.dialog.dismiss();
        listener.activity.finish();
        return true;
    }
}
