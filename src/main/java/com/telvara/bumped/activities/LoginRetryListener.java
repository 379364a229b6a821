/*
 * Retry button of the generic login error dialog: hides the form behind the loading indicator,
 * dismisses the dialog and calls attemptLogin again, the same steps as LoginNoConnRetryListener.
 */
package com.telvara.bumped.activities;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class LoginRetryListener implements SweetAlertDialog.OnSweetClickListener {
    final LoginErrorDialogListener listener;

    LoginRetryListener(LoginErrorDialogListener loginErrorDialogListener) {
        listener = loginErrorDialogListener;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        listener.activity.loadingIndicator.setVisibility(View.VISIBLE);
        listener.activity.formLayout.setVisibility(View.INVISIBLE);
        sweetAlertDialog.dismiss();
        listener.activity.attemptLogin();
    }
}
