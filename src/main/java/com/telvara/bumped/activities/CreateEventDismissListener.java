/*
 * Closes the SweetAlertDialog it is attached to and changes no activity state.
 */
package com.telvara.bumped.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CreateEventDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final CreateEventActivity activity;

    CreateEventDismissListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
