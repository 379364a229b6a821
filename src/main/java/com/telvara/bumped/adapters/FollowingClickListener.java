/*
 * Opens the tapped user's profile from the row's screen position, with x moved to the row's
 * horizontal centre and no activity transition.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.activities.UserProfActivity;
import com.telvara.bumped.bean.FollowBean;

class FollowingClickListener implements View.OnClickListener {
    final FollowingAdapter adapter;
    final FollowBean user;

    FollowingClickListener(FollowingAdapter adapter, FollowBean bean) {
        this.adapter = adapter;
        user=bean;
    }

    @Override
    public void onClick(View v) {
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        // For example, a row at x=0 that is 1080px wide passes x=540 and keeps its top y.
        location[0] = location[0] + v.getWidth() / 2;

        UserProfActivity.launch(location, user.getId()+"", adapter.activity);
        adapter.activity.overridePendingTransition(0, 0);
    }
}
