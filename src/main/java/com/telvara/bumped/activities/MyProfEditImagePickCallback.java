/*
 * Receives results from the image picker library. A picked file goes to the activity's loadImage,
 * errors are ignored, and a cancelled camera capture has its leftover file removed.
 */
package com.telvara.bumped.activities;

import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

class MyProfEditImagePickCallback extends DefaultCallback {
    final MyProfEditActivity activity;
    MyProfEditImagePickCallback(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
            activity.loadImage(imageFile);
        }

        @Override
        public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {

        }

        @Override
        public void onCanceled(EasyImage.ImageSource source, int type) {
            // A cancelled camera capture leaves an empty photo file behind
            if(source == EasyImage.ImageSource.CAMERA){
                // A null result leaves nothing to delete; cancels from the gallery skip this step
                // entirely.
                File photoFile = EasyImage.lastlyTakenButCanceledPhoto(activity);
                if(photoFile != null) photoFile.delete();
            }
        }
    }
