/*
 * Click handler on the home navigation title. It checks connectivity at tap time, so a change in
 * connection between taps is picked up, and then either starts the activity's transition or shows
 * a message.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

class HomeNavTitleClickListener implements View.OnClickListener {
    final BHomeActivity activity;

    HomeNavTitleClickListener(BHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The transition starts only when connected. Otherwise a long snackbar on the home root
        // shows the no-connection message.
        if (UiUtils.isNetworkConnected(activity)) {
            // The tapped title view is handed on as the transition's starting view.
            activity.startTransitionFrom(view);
        } else {
            Snackbar.make(activity.findViewById(R.id.root_home), R.string.no_connection, Snackbar.LENGTH_LONG).show();
        }
    }
}
