package com.telvara.bumped.activities;

import com.telvara.bumped.views.volley.VolleyCallback;

/**
 * Picture observer whose callbacks both do nothing; the edit screen needs no reaction to the load.
 */
class MyProfEditSimpleListener implements VolleyCallback{
    final MyProfEditActivity activity;
    MyProfEditSimpleListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onImageLoaded() {
            // Nothing to do
        }

        @Override
        public void onImageUnavailable() {
            // Nothing to do
        }
    }
