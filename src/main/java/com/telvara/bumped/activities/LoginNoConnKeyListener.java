package com.telvara.bumped.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginNoConnKeyListener implements DialogInterface.OnKeyListener {
    final LoginErrorDialogListener listener;

    LoginNoConnKeyListener(LoginErrorDialogListener loginErrorDialogListener) {
        listener = loginErrorDialogListener;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Same rule as LoginErrorKeyListener: only an uncancelled key code 4 with action 1
        // dismisses and finishes login.
        if (i != 4 || keyEvent.getAction() != 1 || keyEvent.isCanceled()) {
            return false;
        }
        listener.activity.dialog.dismiss();
        listener.activity.finish();
        return true;
    }
}
