/*
 * Volley request about one joinee of the event held by JoineeListAdapter. Its fields come from
 * getParams, which combines the adapter's eventId and preferences with the joinee given at
 * construction.
 */
package com.telvara.bumped.adapters;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.telvara.bumped.bean.MessageBean;
import com.telvara.bumped.network.JsonRequest;

/**
 * Follow call for one joinee of the owner's event; the request fields come from getParams.
 */
class DeleteJoineeRequest extends JsonRequest {

    /**
     * The joinee whose id is sent; fixed at construction, unlike the values read from owner.
     */
    final MessageBean joinee;
    final JoineeListAdapter owner;

    /**
     * The params argument only goes to the superclass; getParams below builds its own map and does
     * not read it.
     */
    DeleteJoineeRequest(JoineeListAdapter owner, int post, String followUserUrl, Map params, Response.Listener firstListener, Response.ErrorListener errorListener, MessageBean joinee) {
        super(post, followUserUrl, params, firstListener, errorListener);
        this.owner = owner;
        this.joinee = joinee;
    }

    @Override
    protected Map<String, String> getParams() {
        // Read from owner and prefs each time this runs. A missing login id or token is sent as an
        // empty string.
        Map<String, String> params = new HashMap<>();
        params.put("event_id", "" + owner.eventId);
        params.put("joinee_id", "" + joinee.getId());
        params.put("user_id", owner.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", owner.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
