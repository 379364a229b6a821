package com.telvara.bumped.adapters;

import android.util.Log;

/**
 * Error side of a follow request. It only logs the message and changes no state.
 */
class FollowErrorListener implements com.a.a.v {
    final FollowClickListener owner;

    FollowErrorListener(FollowClickListener this0) {
        owner=this0;
    }

    @Override
    public void a(com.a.a.ab error) {
        Log.e("Bumped", "Error: " + error.getMessage());
    }
}
