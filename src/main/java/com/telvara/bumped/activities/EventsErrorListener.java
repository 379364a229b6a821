/*
 * Volley error callback for the events list. The two flags fixed at creation choose between a
 * footer state and a full-screen state.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;

class EventsErrorListener implements com.android.volley.Response.ErrorListener {
    final ViewEventsActivity activity;
    final boolean refresh;
    final boolean fromPaging;

    EventsErrorListener(ViewEventsActivity activity, boolean refresh, boolean fromPaging) {
        this.activity = activity;
        this.refresh = refresh;
        this.fromPaging = fromPaging;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // When this is not a refresh, a failed paging request shows only the footer error row. A
        // failed first load hides the loading view and shows the full no-connection state with its
        // retry message.
        if (!refresh) {
            // Initial load
            if (fromPaging) {
                // Could not load page
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.noMoreLayout.setVisibility(View.GONE);
                activity.loadMoreLayout.setVisibility(View.GONE);
            } else {
                activity.loadingLayout.setVisibility(View.GONE);
                activity.noConnectionLayout.setVisibility(View.VISIBLE);
                activity.noConnectionIcon.setVisibility(View.VISIBLE);
                activity.noConnectionMessage.setText(activity.getResources().getString(R.string.no_conn_retry));

                // All footer rows are hidden, so only the no-connection state shows.
                activity.loadMoreLayout.setVisibility(View.GONE);
                activity.noMoreLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
            }
        } else {
            // Refresh request: report the failure in a snackbar.
            activity.refreshLayout.setRefreshing(false);
            Snackbar mySnackbar = Snackbar.make(activity.anchorLayout, "Failed to refresh", Snackbar.LENGTH_SHORT);
            mySnackbar.show();

            // After a failed refresh the footer error row shows too, and isLoading is cleared so
            // paging and retries can start again.
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.noMoreLayout.setVisibility(View.GONE);
            activity.loadMoreLayout.setVisibility(View.GONE);
            activity.isLoading = false;
        }
    }
}
