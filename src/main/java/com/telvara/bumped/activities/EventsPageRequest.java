/*
 * Volley JSON request for one page of the events list of the user in userId, sent with the
 * logged-in user's id and token from shared preferences. The page number is read from the activity
 * when the parameters are built.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

class EventsPageRequest extends JsonRequest {
    final ViewEventsActivity activity;
    final boolean loadMore;

    EventsPageRequest(ViewEventsActivity activity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, boolean loadMore) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (loadMore) {
            // For load-more, this sends the next page without moving currentPage. With currentPage
            // 3, page 4 is sent and currentPage is 3 again afterwards.
            params.put("page", ++activity.currentPage + "");
            --activity.currentPage;
        } else {
            params.put("page", activity.currentPage + "");
        }
        params.put("v_user_id", activity.userId);
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
