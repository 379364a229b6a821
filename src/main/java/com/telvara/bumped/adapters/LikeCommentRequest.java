/*
 * POST request that likes one comment for the adapter's event, sending the logged-in user's id and
 * token.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.bean.ProfileBean;
import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

class LikeCommentRequest extends JsonRequest {
    final CommentListAdapter adapter;
    final ProfileBean comment;

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("event_id", "" + adapter.eventId);
        params.put("comment_id", "" + comment.getUserId());
        params.put("user_id", adapter.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", adapter.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }

    LikeCommentRequest(final CommentListAdapter adapter, final int method, final String url,
                       final Map<String, String> params, final com.android.volley.Response.Listener responseListener, final com.android.volley.Response.ErrorListener errorListener, final ProfileBean comment) {
        super(method, url, params, responseListener, errorListener);
        this.adapter = adapter;
        this.comment = comment;
    }
}
