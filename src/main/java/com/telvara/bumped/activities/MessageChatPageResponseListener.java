/*
 * Passes a non-null chat-page reply to onChatFeedsLoaded() along with the first-load flag, then
 * hides the loading overlay. A null reply is ignored and leaves the overlay as it was.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class MessageChatPageResponseListener implements Listener<JSONObject> {
    final MessageChatActivity activity;
    final boolean initialLoad;

    MessageChatPageResponseListener(MessageChatActivity activity, boolean initialLoad) {
        this.activity = activity;
        this.initialLoad = initialLoad;
    }

    @Override
    public void onResponse(JSONObject result) {
        if (result != null) {
            this.activity.onChatFeedsLoaded(result, this.initialLoad);
            this.activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
