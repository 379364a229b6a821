package com.telvara.bumped.activities;

class SweetAlertChangePwdListener implements cn.pedant.SweetAlert.r {
    final ChangePwdActivity activity;

    SweetAlertChangePwdListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the alert first, then logs the user out.
     */
    @Override
    public void a(cn.pedant.SweetAlert.n sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        activity.logout();
    }
}
