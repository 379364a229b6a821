package com.telvara.bumped.activities;

import android.content.DialogInterface;

import com.telvara.bumped.R;

class MyProfPhotoDialogListener implements DialogInterface.OnClickListener {

    final MyProfActivity activity;

    MyProfPhotoDialogListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int itemId) {
        // itemId is matched against the sheet item ids; any other value does nothing.
        switch (itemId) {
            case R.id.bs_gallery:
                a.a.a.b.a(activity, 0);
                break;
            case R.id.bs_camera:
                a.a.a.b.b(activity, 0);
                break;
            case R.id.bs_remove:
                // Remove calls fetchProfile rather than any picker.
                activity.fetchProfile();
                break;
        }
    }
}
