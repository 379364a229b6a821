package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.telvara.bumped.R;

class HomeFeedErrorListener implements com.android.volley.Response.ErrorListener{

    final BHomeActivity activity;
    final boolean isRefresh;
    final boolean isEmpty;

    HomeFeedErrorListener(BHomeActivity homeActivity, boolean isRefresh, boolean isEmpty){
        this.activity = homeActivity;
        this.isRefresh = isRefresh;
        this.isEmpty = isEmpty;

    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        // A failure outside a refresh either keeps the rows and shows the footer retry when
        // isEmpty is true, or hides the loader and covers the screen with the no-connection
        // overlay.
        if(!isRefresh) {
            /*
             * Show the footer retry view, or hide the loader and
             * show the no connection overlay.
             */
            if (isEmpty) {
                activity.errLoadEventLayout.setVisibility(View.VISIBLE);
                activity.noMoreEventLayout.setVisibility(View.GONE);
                activity.loadMoreEventLayout.setVisibility(View.GONE);
            } else {
                activity.loadingLayout.setVisibility(View.GONE);
                activity.noConnLayout.setVisibility(View.VISIBLE);
                activity.noConnImage.setVisibility(View.VISIBLE);
                activity.noConnMessage.setText(activity.getResources().getString(R.string.no_conn_retry));
                activity.loadMoreEventLayout.setVisibility(View.GONE);
                activity.noMoreEventLayout.setVisibility(View.GONE);
                activity.errLoadEventLayout.setVisibility(View.GONE);
            }
        } else {
            // A failed refresh stops the pull spinner, shows a short snackbar, puts the retry view
            // in the footer and clears isLoading.
            activity.pullRefreshLayout.setRefreshing(false);

            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.root_home), "Failed to refresh", Snackbar.LENGTH_SHORT);
            snackbar.show();

            activity.errLoadEventLayout.setVisibility(View.VISIBLE);
            activity.noMoreEventLayout.setVisibility(View.GONE);
            activity.loadMoreEventLayout.setVisibility(View.GONE);
            activity.isLoading = false;
        }
    }

}
