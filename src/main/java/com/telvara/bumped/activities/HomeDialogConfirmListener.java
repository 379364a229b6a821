/*
 * Confirm handler for a home-screen dialog that closes the dialog first and then starts the
 * activity's logout.
 */
package com.telvara.bumped.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;

class HomeDialogConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final BHomeActivity activity;

    HomeDialogConfirmListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        activity.logout();
    }
}
