package com.telvara.bumped.activities;

/**
 * Alert callback that closes the login activity's own dialog.
 */
class SweetAlertDismissListener implements cn.pedant.SweetAlert.r {
    final BLoginActivity activity;

    SweetAlertDismissListener(BLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes activity.dialog, not the alert passed in.
     */
    @Override
    public void a(cn.pedant.SweetAlert.n sweetAlertDialog) {
        activity.dialog.dismiss();
    }
}
