package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

class ProfilePicClickListener implements View.OnClickListener{

    final BHomeActivity activity;

    ProfilePicClickListener(BHomeActivity homeActivity){

        this.activity = homeActivity;
    }
    @Override
    public void onClick(View v) {
        // A stored id of "0", which is also the default when none is stored, makes the tap do
        // nothing.
        String pic_id = activity.prefs.getString("logged_in_user_prof_pic_id", "0");
        // Concatenating with "" turns a null value into "null", so the comparison never throws.
        if(!("" + pic_id).equalsIgnoreCase("0")) {
            // The picture opens only when online. Otherwise a long no-connection snackbar is
            // shown.
            if (UiUtils.isNetworkConnected(activity)) {
                activity.openProfilePic();
            } else {
                Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.root_home),
                        R.string.no_connection, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }

    }

}
