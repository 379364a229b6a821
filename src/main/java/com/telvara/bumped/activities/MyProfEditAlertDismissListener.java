package com.telvara.bumped.activities;

import cn.pedant.SweetAlert.n;
import cn.pedant.SweetAlert.r;

/**
 * Alert button callback that only closes the dialog and leaves the activity open.
 */
class MyProfEditAlertDismissListener implements r{
        final MyProfEditActivity activity;
    MyProfEditAlertDismissListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void a(n sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
