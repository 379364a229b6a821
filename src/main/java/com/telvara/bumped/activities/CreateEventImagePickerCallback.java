package com.telvara.bumped.activities;

import java.io.File;

/**
 * Routes picker results back to the activity.
 */
class CreateEventImagePickerCallback extends a.a.a.a_2 {
    final CreateEventActivity activity;

    CreateEventImagePickerCallback(CreateEventActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(a.a.a.f source, int type) {
        // Cleanup is needed only for CAMERA. It deletes the file from a.a.a.b.a(activity) when one
        // exists.
        if (source == a.a.a.f.CAMERA) {
            File photoFile = a.a.a.b.a(activity);
            if (photoFile != null) photoFile.delete();
        }
    }

    @Override
    public void a(File imageFile, a.a.a.f source, int type) {
        // The chosen file goes straight to loadImage.
        activity.loadImage(imageFile);
    }

    @Override
    public void a(Exception e, a.a.a.f source, int type) {
    }
}
