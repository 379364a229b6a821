/*
 * Volley error callback for loading one event whose reaction depends on how the load began.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;

class EventRefreshErrorListener implements com.android.volley.Response.ErrorListener {
    final ViewEventActivity activity;
    final boolean refresh;

    EventRefreshErrorListener(ViewEventActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // A first load swaps the loading view for the no-connection retry message. A
        // pull-to-refresh keeps the existing content, stops the spinner and shows a short snackbar
        // anchored to the home anchor view.
        if (!refresh) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.noConnLayout.setVisibility(View.VISIBLE);
            activity.noConnText.setText(activity.getResources().getString(R.string.no_conn_retry));
        } else {
            activity.refreshLayout.setRefreshing(false);
            Snackbar mySnackbar = Snackbar.make(activity.findViewById(R.id.home_anchor), "Failed to refresh", Snackbar.LENGTH_SHORT);
            mySnackbar.show();
        }
    }
}
