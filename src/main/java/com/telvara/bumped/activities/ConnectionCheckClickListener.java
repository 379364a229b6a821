package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

class ConnectionCheckClickListener implements View.OnClickListener {

    final UserProfActivity activity;

    ConnectionCheckClickListener(UserProfActivity activity) {
        this.activity = activity;
    }

    /**
     * The profile picture opens only with a network connection. Otherwise a no_connection snackbar
     * is shown on root_my_prof.
     */
    @Override
    public void onClick(View v) {
        if (UiUtils.isNetworkConnected(activity)) {
            activity.openProfilePic();
        } else {
            Snackbar.make(activity.findViewById(R.id.root_my_prof), R.string.no_connection, Snackbar.LENGTH_INDEFINITE).show();
        }
    }
}
