/*
 * Click handler on the own-profile screen that checks connectivity at tap time before opening the
 * profile picture. Unlike the long snackbars of the home handlers, its offline message is
 * indefinite and anchored on root_my_prof.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

class MyProfPicOpenListener implements View.OnClickListener {

    final MyProfActivity activity;

    MyProfPicOpenListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(View v) {

        if (UiUtils.isNetworkConnected(activity)) {
            // The picture opens only when a network is available.
            activity.openProfilePicture();
        } else {
            // Indefinite length keeps the offline message up until it is dismissed or replaced.
            Snackbar.make(activity.findViewById(R.id.root_my_prof), R.string.no_connection, Snackbar.LENGTH_INDEFINITE).show();
        }
    }
}
