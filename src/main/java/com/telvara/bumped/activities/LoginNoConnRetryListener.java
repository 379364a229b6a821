/*
 * Retry button of the no-connection login dialog: hides the form behind the loading indicator,
 * dismisses the dialog, then calls attemptLogin again with whatever the inputs hold.
 */
package com.telvara.bumped.activities;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class LoginNoConnRetryListener implements SweetAlertDialog.OnSweetClickListener {
    final LoginErrorDialogListener listener;

    LoginNoConnRetryListener(LoginErrorDialogListener loginErrorDialogListener) {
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
