/*
 * Dialog button handler for the login screen; it closes the dialog held in the activity's dialog
 * field rather than the one passed to the callback.
 */
package com.telvara.bumped.activities;

class SweetAlertDismissListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final BLoginActivity activity;

    SweetAlertDismissListener(BLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
        activity.dialog.dismiss();
    }
}
