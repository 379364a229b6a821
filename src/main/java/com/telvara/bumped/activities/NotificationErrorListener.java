/*
 * Handles a failed notification request: it logs the error, shows the no-connection view with a
 * retry hint and hides the loading view.
 */
package com.telvara.bumped.activities;

import android.util.Log;
import android.view.View;

class NotificationErrorListener implements com.android.volley.Response.ErrorListener {
        final NotificationActivity activity;
    NotificationErrorListener(NotificationActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Log.e("Bumped", "Error: " + error);
                // The same message is set whatever the kind of error.
                activity.noConnLayout.setVisibility(View.VISIBLE);
                activity.noConnMessage.setText("No connection available.\n Tap to retry.");
                activity.loadingLayout.setVisibility(View.GONE);
            }
        };
