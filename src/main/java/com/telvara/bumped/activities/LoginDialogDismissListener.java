/*
 * Dialog confirm handler on the login screen that shows the loading indicator, dismisses the
 * clicked dialog and calls attemptLogin again. Unlike LoginRetryListener, it leaves the form's
 * visibility unchanged.
 */
package com.telvara.bumped.activities;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class LoginDialogDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final BLoginActivity activity;

    LoginDialogDismissListener(BLoginActivity bLoginActivity) {
        activity = bLoginActivity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        activity.loadingIndicator.setVisibility(View.VISIBLE);
        sweetAlertDialog.dismiss();
        activity.attemptLogin();
    }
}
