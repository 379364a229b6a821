package com.telvara.bumped.activities;

import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class HomeFeedRequest extends JsonRequest{

    final BHomeActivity activity;
    final boolean isLoadMore;

    HomeFeedRequest(BHomeActivity homeActivity, int method, String url, Map<String, String> params, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener, boolean isLoadMore){
        super(method, url, params, listener, errorListener);
        this.activity = homeActivity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    protected Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            // Load-more asks for the page after currentPage without changing it. For example,
            // currentPage 3 sends page=4 and stays 3.
            if (isLoadMore) {
                activity.currentPage = activity.currentPage + 1;
                params.put("page", "" + activity.currentPage);
                activity.currentPage = activity.currentPage - 1;
            } else {
                params.put("page", "" + activity.currentPage);
            }
            // feed_type, user_id and sec_token are sent with every page. Missing prefs are sent as
            // empty strings.
            params.put("feed_type", activity.eventFilter);
            params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
            params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));

        return params;
    }

}
