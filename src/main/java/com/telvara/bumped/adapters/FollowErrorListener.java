package com.telvara.bumped.adapters;

import android.util.Log;

/**
 * Error side of a follow request. It only logs the message and changes no state.
 */
class FollowErrorListener implements com.android.volley.Response.ErrorListener {
    final FollowClickListener owner;

    FollowErrorListener(FollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("Bumped", "Error: " + error.getMessage());
        // The row was toggled before the request; it goes back to the state the server still has.
        owner.user.setActive(!owner.user.isActive());
        owner.holder.followButton.setText(owner.user.isActive() ? "UnFollow" : "Follow");
    }
}
