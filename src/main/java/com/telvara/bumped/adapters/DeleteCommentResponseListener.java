/*
 * Handles the delete response. On a "success" status it removes the comment from the adapter's
 * list, refreshes the list and lowers the shared comment counter. It then turns the
 * already-dismissed confirm dialog into a success notice that closes itself after one second. Any
 * other status shows a retry snackbar; a null response is ignored, and a missing status is only
 * printed.
 */
package com.telvara.bumped.adapters;

import android.os.Handler;
import android.support.design.widget.Snackbar;

import com.telvara.bumped.activities.ShowCommentsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class DeleteCommentResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final ConfirmDeleteListener listener;
    final SweetAlertDialog dialog;

    DeleteCommentResponseListener(final ConfirmDeleteListener listener, final SweetAlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject resp) {
        if (resp != null) {
            try {
                if (resp.getString("status").equals("success")) {
                    // remove uses the bean's equals and drops the first matching element;
                    // notifyDataSetChanged must follow so the list redraws without it.
                    listener.adapter.comments.remove(listener.comment);
                    listener.adapter.notifyDataSetChanged();
                    ShowCommentsActivity.commentAdded--;
                    // Points the adapter's dialog field at the dialog now being shown again.
                    listener.adapter.dialog = dialog;
                    dialog.setTitleText("Deleted!").setContentText("Your comment has deleted").
                        setConfirmText("OK").showCancelButton(false).setCancelClickListener(null).
                        setConfirmClickListener(null).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    // The dismissal is scheduled before show, so the notice stays up for about one
                    // second from here.
                    new Handler().postDelayed(new DeletedDialogDismissRunnable(this), 1000L);
                    dialog.show();
                } else {
                    Snackbar.make(listener.adapter.layout, "Failed to delete comment. Please try again.", Snackbar.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
