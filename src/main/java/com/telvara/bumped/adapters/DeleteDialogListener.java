package com.telvara.bumped.adapters;

import android.os.Handler;

import cn.pedant.SweetAlert.n;
import cn.pedant.SweetAlert.r;

/**
 * Cancel handler: stores and reuses the same dialog to show a cancelled message, then closes it
 * after one second.
 */
class DeleteDialogListener
        implements r {
    final CommentListAdapter adapter;

    @Override
    public void a(final n delete) {
    adapter.dialog = delete;
        delete.a("Cancelled!").b("Your comment has not deleted").
            d("OK").a(false).a((r) null).
            b((r) null).a(1);
        (new Handler()).postDelayed(new DialogDismissRunnable(this, delete), 1000L);
    }

    DeleteDialogListener(final CommentListAdapter adapter) {
        this.adapter = adapter;
    }
}
