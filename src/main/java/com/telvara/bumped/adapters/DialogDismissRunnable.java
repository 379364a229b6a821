/*
 * Delayed task that dismisses the cancelled-delete notice; it keeps the listener that created it,
 * but acts only on the dialog it was given.
 */
package com.telvara.bumped.adapters;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DialogDismissRunnable
        implements Runnable {
    final DeleteDialogListener listener;
    final SweetAlertDialog dialog;

    @Override
    public void run() {
        dialog.dismiss();
    }

    DialogDismissRunnable(final DeleteDialogListener listener, final SweetAlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }
}
