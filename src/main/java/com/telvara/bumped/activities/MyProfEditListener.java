package com.telvara.bumped.activities;

import android.view.View;

class MyProfEditListener implements View.OnClickListener {

    final MyProfActivity activity;

    MyProfEditListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(View view) {
        // Delegates entirely to the activity's cropAndUpload; this listener holds no state.
        activity.cropAndUpload();
    }
}
