/*
 * POST request that deletes a comment, taking its form parameters from the confirm listener that
 * created it.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteCommentRequest extends JsonRequest {
    final ConfirmDeleteListener owner;

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("event_id", "" + owner.adapter.eventId);
        params.put("comment_id", "" + owner.comment.getUserId());
        params.put("user_id", owner.adapter.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", owner.adapter.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }

    DeleteCommentRequest(final ConfirmDeleteListener owner, final int method, final String url,
                         final Map<String, String> params, final com.android.volley.Response.Listener responseListener, final com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, responseListener, errorListener);
        this.owner = owner;
    }
}
