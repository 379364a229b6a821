/*
 * POST request that invites one user to the adapter's event, holding the adapter and the user bean
 * it needs for its form parameters.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.bean.RequestBean;
import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

class InviteRequest extends JsonRequest {
    final InviteUserAdapter adapter;
    final RequestBean user;

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("event_id", "" + adapter.eventId);
        params.put("event_creator_id", adapter.prefs.getString("logged_in_user_id", ""));
        params.put("invite_user_id", "" + user.getId());
        params.put("sec_token", adapter.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }

    InviteRequest(final  InviteUserAdapter adapter, final int method, final String url,
               final Map<String, String> params, final com.android.volley.Response.Listener responseListener, final com.android.volley.Response.ErrorListener errorListener, final RequestBean user) {
        super(method, url, params, responseListener, errorListener);
        this.adapter = adapter;
        this.user = user;
    }
}
