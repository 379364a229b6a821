/*
 * Opens the tapped follower's profile, passing the view's position on screen as the launch origin
 * and turning off the default transition.
 */
package com.telvara.bumped.adapters;

import android.util.Log;
import android.view.View;

import com.telvara.bumped.activities.UserProfActivity;
import com.telvara.bumped.bean.JoinRequestBean;

class FollowerTapListener implements View.OnClickListener {

    final JoinRequestBean follower;
    final FollowerAdapter adapter;

    FollowerTapListener(FollowerAdapter adapter, JoinRequestBean follower) {
        this.adapter = adapter;
        this.follower = follower;
    }

    @Override
    public void onClick(View view) {
        Log.d("Bumped", "Follower tap : " + follower.getId());
        int[] coords;
        coords = new int[2];
        view.getLocationOnScreen(coords);
        // Only x is shifted to the centre, e.g. x=100 with width 80 gives 140; y stays at the
        // view's top edge.
        coords[0] += view.getWidth() / 2;
        UserProfActivity.launch(coords, "" + follower.getId(), adapter.activity);
        adapter.activity.overridePendingTransition(0, 0);
    }
}
