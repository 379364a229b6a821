package com.telvara.bumped.activities;

import java.io.File;

import a.a.a.a_2;
import a.a.a.b;
import a.a.a.f;

/**
 * Receives image pick results: a picked file is loaded into the editor, and errors are ignored.
 */
class MyProfEditImagePickCallback extends a_2 {
    final MyProfEditActivity activity;
    MyProfEditImagePickCallback(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void a(File imageFile, f source, int type) {
            activity.loadImage(imageFile);
        }

        @Override
        public void a(Exception e, f source, int type) {

        }

        @Override
        public void a(f source, int type) {
            // A cancelled camera capture leaves an empty photo file behind
            if(source == f.CAMERA){
                File photoFile = b.a(activity);
                // A null result leaves nothing to delete.
                if(photoFile != null) photoFile.delete();
            }
        }
    }
