/*
 * Dialog button handler on the change-password screen that closes the dialog and then logs the
 * user out through the activity.
 */
package com.telvara.bumped.activities;

class SweetAlertChangePwdListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final ChangePwdActivity activity;

    SweetAlertChangePwdListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        activity.logout();
    }
}
