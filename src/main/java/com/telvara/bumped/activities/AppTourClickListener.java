package com.telvara.bumped.activities;

import android.view.View;

class AppTourClickListener implements View.OnClickListener{

    final AppTourActivity activity;

    AppTourClickListener(AppTourActivity appTourActivity){

        this.activity = appTourActivity;
    }

    @Override
    public void onClick(View v) {

        // Even with a zero delay, message 1001 is queued on the tour handler instead of being
        // handled inline.
        activity.handler.sendEmptyMessageDelayed(1001, 0);

    }

}
