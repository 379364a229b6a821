/*
 * POST request that deletes one event, taking its form fields from the confirming listener's event
 * and the adapter's stored login.
 */
package com.telvara.bumped.adapters;

import java.util.HashMap;
import java.util.Map;

import com.telvara.bumped.network.JsonRequest;

class DeleteEventRequest extends JsonRequest {
	final DeleteConfirmListener parent;

	DeleteEventRequest(DeleteConfirmListener parent, int method, String url,
			Map<String, String> params, com.android.volley.Response.Listener successListener,
			com.android.volley.Response.ErrorListener errorListener) {
		super(method, url, params, successListener, errorListener);
		this.parent = parent;
	}

	@Override
	protected Map<String, String> getParams() {
		// Fields are rebuilt on each call; a missing login id or token is sent as an empty string.
		Map<String, String> params = new HashMap<String, String>();
		params.put("event_id", "" + parent.event.getId());
		params.put("user_id",
				parent.adapter.prefs.getString("logged_in_user_id", ""));
		params.put("sec_token",
				parent.adapter.prefs
						.getString("logged_in_user_sec_token", ""));
		return params;
	}
}
