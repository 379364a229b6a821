/*
 * Toggles following for a user in a FollowerAdapter row. It picks the unfollow or follow endpoint
 * from the user's current isActive state, flips the button label and the state right away, and
 * then queues the request.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.android.volley.Request;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.JoinRequestBean;

class FollowClickListener implements android.view.View.OnClickListener {
    final FollowerAdapter adapter;
    final JoinRequestBean user;
    final FollowingCardHolder holder;


    @Override
    public void onClick(final View v) {
        // The URL must be chosen before setActive flips the flag below, e.g. an active user gets
        // the unfollow URL, the label "Follow", and then becomes inactive.
        String url =user.isActive()?(ApiUrls.UNFOLLOW_PROFILE_URL):(ApiUrls.FOLLOW_PROFILE_URL);
        if(user.isActive()){
            holder.followButton.setText("Follow");
        }else{
            holder.followButton.setText("UnFollow");
        }
        user.setActive(!user.isActive());
        FollowUserRequest request = new FollowUserRequest(this,Request.Method.POST,url, null,new FollowResponseListener(this),new FollowErrorListener(this));
        BAppController.getInstance().addToRequestQueue(request);
    }

    FollowClickListener(final FollowerAdapter adapter, final JoinRequestBean user, final FollowingCardHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }
}
