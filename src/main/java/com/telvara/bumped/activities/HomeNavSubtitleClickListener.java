/*
 * Click handler on the home navigation subtitle. It guards the activity's transition with a
 * connectivity check and behaves the same way as the title handler.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

class HomeNavSubtitleClickListener implements View.OnClickListener{

    final BHomeActivity activity;


    HomeNavSubtitleClickListener(BHomeActivity homeActivity){

        this.activity = homeActivity;
    }

    @Override
    public void onClick(View v) {

        // When offline, the tap shows a long no-connection snackbar on the home root instead of
        // starting the transition from the tapped view.
        if (UiUtils.isNetworkConnected(activity)) {
            // The tapped view is passed on, so the transition starts from the subtitle itself.
            activity.startTransitionFrom(v);
        } else {
            // The snackbar is anchored on the home root, not on the tapped view.
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.root_home),
                    R.string.no_connection, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

}
