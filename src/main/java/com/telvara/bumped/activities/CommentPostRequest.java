/*
 * Volley request that posts a new comment: getParams combines the event id and text given at
 * construction with the activity's event creator id and the logged-in user's id and security token
 * from preferences.
 */
package com.telvara.bumped.activities;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

class CommentPostRequest extends JsonRequest {

    final ShowCommentsActivity activity;
    final int eventId;
    final String newComment;

    CommentPostRequest(ShowCommentsActivity activity, int method, String url, Map params,
                       Listener listener, ErrorListener errorListener, int eventId, String newComment) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
        this.eventId = eventId;
        this.newComment = newComment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("event_id", "" + eventId);
        params.put("new_comment", newComment);
        // eventCreatorId is read from the activity when getParams runs, not captured at
        // construction like eventId and newComment.
        params.put("event_creator_id", "" + activity.eventCreatorId);
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }

}
