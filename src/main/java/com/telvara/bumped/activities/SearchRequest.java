/*
 * Carries the user search of SearchUserFrInviteActivity; both listeners go straight to
 * JsonRequest, and getParams does not read the params argument.
 */
package com.telvara.bumped.activities;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Search request whose form fields come from the activity's current state.
 */
class SearchRequest extends JsonRequest {

    final SearchUserFrInviteActivity activity;

    SearchRequest(SearchUserFrInviteActivity activity, int method, String url, Map params,
                       Listener listener, ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The empty-string prefix turns the editable text, and the numbers below, into strings; an
        // empty search box sends an empty typed_name.
        params.put("typed_name", "" + activity.searchEditText.getText());
        params.put("event_id", "" + activity.eventId);
        // The page number is 1-based; the text watcher resets it to 1.
        params.put("page", "" + activity.page);
        // A missing login id or token is sent as an empty string rather than left out.
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }

}
