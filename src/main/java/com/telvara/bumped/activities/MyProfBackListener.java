/*
 * Click handler that forwards a tap on its view to the profile screen's back handling, the same as
 * the system back key.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfBackListener implements View.OnClickListener {

    final MyProfActivity activity;

    MyProfBackListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
