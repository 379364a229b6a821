package com.telvara.bumped.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginErrorKeyListener implements DialogInterface.OnKeyListener {
    final LoginErrorDialogListener listener;

    LoginErrorKeyListener(LoginErrorDialogListener loginErrorDialogListener) {
        listener = loginErrorDialogListener;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Acts only on an uncancelled back key release; all others return false and pass through.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || keyEvent.isCanceled()) {
            return false;
        }
        listener.activity.dialog.dismiss();
        listener.activity.finish();
        return true;
    }
}
