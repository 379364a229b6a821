package com.telvara.bumped.activities;

import java.io.File;

class MyProfPhotoPickerListener extends a.a.a.a_2 {

    final MyProfActivity activity;

    MyProfPhotoPickerListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void a(File imageFile, a.a.a.f source, int type) {
        // The chosen file goes straight to loadAndScaleBitmap.
        activity.loadAndScaleBitmap(imageFile);
    }

    @Override
    public void a(Exception e, a.a.a.f source, int type) {    }

    @Override
    public void a(a.a.a.f source, int type) {
        // For the CAMERA source the file returned for the activity is deleted if it exists.
        if (source == a.a.a.f.CAMERA) {
            File photoFile = a.a.a.b.a(activity);
            if (photoFile != null) {
                photoFile.delete();
            }
        }
    }
}
