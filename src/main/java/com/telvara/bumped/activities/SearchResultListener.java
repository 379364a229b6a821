/*
 * Volley success callback for the user search: passes a non-null response, with the refresh flag
 * fixed at construction, to the activity's handleResponse; a null response is dropped.
 */
package com.telvara.bumped.activities;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class SearchResultListener implements Listener<JSONObject> {

    final SearchUserFrInviteActivity activity;
    final boolean refresh;

    SearchResultListener(SearchUserFrInviteActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null)
            activity.handleResponse(response, refresh);
    }

}
