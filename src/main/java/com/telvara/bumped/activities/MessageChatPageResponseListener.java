package com.telvara.bumped.activities;

import android.view.View;

import com.a.a.w;

import org.json.JSONObject;

class MessageChatPageResponseListener implements w<JSONObject> {
    final MessageChatActivity activity;
    final boolean initialLoad;

    MessageChatPageResponseListener(MessageChatActivity activity, boolean initialLoad) {
        this.activity = activity;
        this.initialLoad = initialLoad;
    }

    @Override
    public void a(JSONObject result) {
        // A null body changes nothing, not even the loading view.
        if (result != null) {
            this.activity.onChatFeedsLoaded(result, this.initialLoad);
            this.activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
