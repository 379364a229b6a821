/*
 * Handles a failed chat-page request. On the first load it shows the no-connection panel with a
 * tap-to-retry message. On a later page it steps pageNumber back, so the next attempt asks for the
 * same page, and shows the error row.
 */
package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.telvara.bumped.R;

class MessageChatPageErrorListener implements ErrorListener {
    final MessageChatActivity activity;
    final boolean initialLoad;

    MessageChatPageErrorListener(MessageChatActivity activity, boolean initialLoad) {
        this.activity = activity;
        this.initialLoad = initialLoad;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(activity.appName, "Error: " + error.getMessage());
        this.activity.loadingLayout.setVisibility(View.GONE);
        // Cleared in both branches so a retry or a scroll can start another load.
        this.activity.isLoading = false;
        if (this.initialLoad) {
            this.activity.noConnLayout.setVisibility(View.VISIBLE);
            this.activity.noConnMessage.setText("No connection available.\n Tap to retry.");
            return;
        }
        this.activity.pageNumber--;
        // For example, if page 2 fails, pageNumber drops to 1 and the error row appears when
        // messages are already listed. Below 1, only the loading row is hidden.
        if (activity.pageNumber >= 1) {
            activity.loadMoreLayout.setVisibility(View.INVISIBLE);

            if (activity.chatMessages.size() != 0) {
                activity.errorLoadLayout.setVisibility(View.VISIBLE);
            }
            activity.errorText.setText(R.string.failed_to_load_chat);
            Log.e(activity.appName, "Error: 1");
        } else {
            activity.loadMoreLayout.setVisibility(View.INVISIBLE);
        }
    }
}
