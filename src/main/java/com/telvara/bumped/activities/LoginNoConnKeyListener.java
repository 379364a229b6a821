/*
 * Key handler for the no-connection login dialog. A released back key dismisses the dialog and
 * finishes the login activity, and the event is consumed by returning true.
 */
package com.telvara.bumped.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginNoConnKeyListener implements DialogInterface.OnKeyListener {
    final LoginErrorDialogListener listener;

    LoginNoConnKeyListener(LoginErrorDialogListener loginErrorDialogListener) {
        listener = loginErrorDialogListener;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Same rule as LoginErrorKeyListener: only an uncancelled back key release dismisses and
        // finishes login.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || keyEvent.isCanceled()) {
            return false;
        }
        // The dialog is dismissed before finish so it is not left attached to a finishing
        // activity.
        listener.activity.dialog.dismiss();
        listener.activity.finish();
        return true;
    }
}
