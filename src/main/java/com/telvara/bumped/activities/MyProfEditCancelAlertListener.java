/*
 * Confirm handler for leaving the profile edit: it reports a cancelled result to the caller,
 * closes the dialog and finishes the activity with a fade transition.
 */
package com.telvara.bumped.activities;

import android.app.Activity;

import com.telvara.bumped.R;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class MyProfEditCancelAlertListener implements OnSweetClickListener{
        final MyProfEditActivity activity;
    MyProfEditCancelAlertListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Dismiss dialog, finish activity and go back
                activity.setResult(Activity.RESULT_CANCELED);
                sweetAlertDialog.dismiss();
                activity.finish();
                // This is called right after finish so that the fade animations replace the
                // default exit transition.
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        };
