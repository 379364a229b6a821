/*
 * Handles a failed inbox request in one of two ways. A failure on the first load swaps the loading
 * view for a tap-to-retry message. A failure on a later page keeps the list and shows a snackbar.
 * Both paths stop the refresh indicator and clear isLoading, so another request can start.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.telvara.bumped.R;

class MessageInboxErrorListener implements com.android.volley.Response.ErrorListener {

    final MessageInboxActivity activity;
    final boolean initialLoad;

    MessageInboxErrorListener(MessageInboxActivity mia, boolean il) {
        activity = mia;
        initialLoad = il;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        Log.e(activity.appName, "Error: " + error.getMessage());

        // initialLoad is fixed when the listener is built, so each request's listener matches how
        // that request was started.
        if (initialLoad) {
            activity.noConnLayout.setVisibility(View.VISIBLE);
            activity.noConnMessage.setText("No connection available.\n Tap to retry.");
            activity.loadingLayout.setVisibility(View.GONE);
            activity.refreshLayout.setRefreshing(false);
            activity.isLoading = false;
        } else {
            // Later failures step the page back (never below 1), stop the refresh indicator and
            // clear isLoading, so the next scroll asks for the same page again.
            if (activity.page > 1) {
                activity.page--;
            }
            activity.refreshLayout.setRefreshing(false);
            activity.isLoading = false;
            Snackbar.make(activity.messageInboxAnchor, R.string.no_connection, Snackbar.LENGTH_LONG).show();
        }
    }
}
