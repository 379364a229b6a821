/*
 * Dialog button handler for the profile editor that only dismisses the alert it was clicked in;
 * the stored activity reference is not used in the click.
 */
package com.telvara.bumped.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class MyProfEditAlertDismissListener implements OnSweetClickListener{
        final MyProfEditActivity activity;
    MyProfEditAlertDismissListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
