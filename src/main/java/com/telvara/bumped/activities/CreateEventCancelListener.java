/*
 * Confirms the user's choice to abandon event creation. The result is set before finish() so the
 * caller receives RESULT_CANCELED. overridePendingTransition runs right after finish() so the fade
 * applies to the closing transition.
 */
package com.telvara.bumped.activities;

import android.app.Activity;

import com.telvara.bumped.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CreateEventCancelListener implements SweetAlertDialog.OnSweetClickListener {
    final CreateEventActivity activity;

    CreateEventCancelListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        sDialog.dismiss();
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
