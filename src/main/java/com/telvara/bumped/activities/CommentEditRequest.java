/*
 * Volley request that sends an edited comment: getParams builds the form fields from the comment
 * id and new text given at construction, plus the logged-in user's id and security token read from
 * the activity's preferences when the request sends.
 */
package com.telvara.bumped.activities;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

class CommentEditRequest extends JsonRequest {

    final ShowCommentsActivity activity;
    final int commentId;
    final String commentDesc;

    CommentEditRequest(ShowCommentsActivity activity, int method, String url, Map params,
                       Listener listener, ErrorListener errorListener, int commentId,
                       String commentDesc) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
        this.commentId = commentId;
        this.commentDesc = commentDesc;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Concatenation turns the int id into its decimal text, e.g. 42 becomes "42".
        params.put("comment_id", "" + commentId);
        params.put("comment_desc", commentDesc);
        // When a preference key is absent, the default "" is sent for that field.
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }

}
