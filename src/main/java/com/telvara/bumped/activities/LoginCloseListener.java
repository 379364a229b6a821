/*
 * Close button of the no-connection login dialog. It dismisses the dialog stored on the login
 * activity and leaves the form that LoginErrorDialogListener made visible.
 */
package com.telvara.bumped.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;

class LoginCloseListener implements SweetAlertDialog.OnSweetClickListener {
    final LoginErrorDialogListener listener;

    LoginCloseListener(LoginErrorDialogListener loginErrorDialogListener) {
        listener = loginErrorDialogListener;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        listener.activity.dialog.dismiss();
    }
}
