/*
 * Cancel-button handler of the delete dialog. Instead of closing, it turns the same dialog into a
 * "Cancelled!" error notice with a single OK button, and schedules its dismissal one second later.
 */
package com.telvara.bumped.adapters;

import android.os.Handler;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class DeleteDialogListener
        implements OnSweetClickListener {
    final CommentListAdapter adapter;

    @Override
    public void onClick(final SweetAlertDialog delete) {
    // The adapter's dialog field now tracks the reshaped notice.
    adapter.dialog = delete;
        delete.setTitleText("Cancelled!").setContentText("Your comment has not deleted").
            setConfirmText("OK").showCancelButton(false).setCancelClickListener(null).
            setConfirmClickListener(null).changeAlertType(SweetAlertDialog.ERROR_TYPE);
        new Handler().postDelayed(new DialogDismissRunnable(this, delete), 1000L);
    }

    DeleteDialogListener(final CommentListAdapter adapter) {
        this.adapter = adapter;
    }
}
