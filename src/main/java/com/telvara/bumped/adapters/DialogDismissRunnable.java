package com.telvara.bumped.adapters;

import cn.pedant.SweetAlert.n;

/**
 * Closes the cancelled-message dialog when the one-second delay posted by DeleteDialogListener
 * ends.
 */
class DialogDismissRunnable
        implements Runnable {
    final DeleteDialogListener listener;
    final n dialog;

    @Override
    public void run() {
        dialog.dismiss();
    }

    DialogDismissRunnable(final DeleteDialogListener listener, final n dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }
}
