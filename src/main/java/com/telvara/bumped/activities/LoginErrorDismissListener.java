/*
 * Close button of the generic login error dialog: dismisses the dialog held in the login
 * activity's dialog field and does nothing else.
 */
package com.telvara.bumped.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;

class LoginErrorDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final LoginErrorDialogListener listener;

    LoginErrorDismissListener(LoginErrorDialogListener loginErrorDialogListener) {
        listener = loginErrorDialogListener;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        listener.activity.dialog.dismiss();
    }
}
