/*
 * Volley error handler for the login request. While the activity is active, it restores the form
 * and shows a SweetAlertDialog with Retry and Close that cannot be cancelled. A NoConnectionError
 * gets a no-connection dialog with its own image, and any other error gets a generic error dialog.
 * The dialog is stored in activity.dialog, and the button and key listeners, each given this
 * object, reach it back through listener.activity.
 */
package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvara.bumped.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

class LoginErrorDialogListener implements Response.ErrorListener {
    final BLoginActivity activity;

    LoginErrorDialogListener(BLoginActivity bLoginActivity) {
        activity = bLoginActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // When isActive is false the error is dropped with no logging and no change to the screen.
        if (activity.isActive) {
            Log.e("Bumped", "Login Error" + volleyError);
            Log.e("Bumped", "Error: " + volleyError.getMessage());
            if (!(volleyError instanceof NoConnectionError)) {
                activity.loadingIndicator.setVisibility(View.INVISIBLE);
                activity.formLayout.setVisibility(View.VISIBLE);
                // Only the generic branch catches exceptions from building or showing the dialog.
                // They are printed, and the form stays visible without a dialog.
                try {
                    activity.dialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
                    activity.dialog.setTitleText("Opss..");
                    activity.dialog.setContentText("Something went wrong. Please try again later.");
                    activity.dialog.setConfirmText("Retry");
                    // Not cancelable, so the dialog cannot be dismissed silently. The back key
                    // goes to LoginErrorKeyListener, which also finishes the activity.
                    activity.dialog.setCancelable(false);
                    activity.dialog.showCancelButton(true);
                    activity.dialog.setCancelText("Close");
                    activity.dialog.setCancelClickListener(new LoginErrorDismissListener(this));
                    activity.dialog.setOnKeyListener(new LoginErrorKeyListener(this));
                    activity.dialog.setConfirmClickListener(new LoginRetryListener(this)).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                activity.loadingIndicator.setVisibility(View.INVISIBLE);
                activity.formLayout.setVisibility(View.VISIBLE);
                activity.dialog = new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                activity.dialog.setCustomImage(R.drawable.ic_no_conn);
                activity.dialog.setTitleText("No connection.");
                activity.dialog.setContentText("No connection available. Please try again later.");
                activity.dialog.setConfirmText("Retry");
                activity.dialog.setCancelable(false);
                activity.dialog.showCancelButton(true);
                activity.dialog.setCancelText("Close");
                activity.dialog.setCancelClickListener(new LoginCloseListener(this));
                activity.dialog.setOnKeyListener(new LoginNoConnKeyListener(this));
                activity.dialog.setConfirmClickListener(new LoginNoConnRetryListener(this)).show();
            }
        }
    }
}
