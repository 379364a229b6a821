package com.telvara.bumped.activities;

import android.view.View;

import com.telvara.bumped.util.UiUtils;

class HomeReloadClickListener implements View.OnClickListener{


    final BHomeActivity activity;

    HomeReloadClickListener(BHomeActivity homeActivity){
        this.activity = homeActivity;

    }

    @Override
    public void onClick(View v) {
        // When offline the tap does nothing. When online, the overlay is swapped for the loader
        // before refreshEvents is called.
        if (UiUtils.isNetworkConnected(activity)) {
            activity.noConnLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.refreshEvents(false, false, true);
        }
    }

}
