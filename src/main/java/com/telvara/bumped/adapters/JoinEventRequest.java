/*
 * POST request that joins the current user to an event. getParams sends the event id, the event
 * creator's id, and the stored user id and token.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.bean.EventBean;
import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class JoinEventRequest extends JsonRequest {
	final EventListAdapter owner;
	final EventBean event;

	JoinEventRequest(EventListAdapter owner, int method, String url,
			Map<String, String> params, com.android.volley.Response.Listener<JSONObject> listener,
			com.android.volley.Response.ErrorListener errorListener, EventBean event) {
		super(method, url, params, listener, errorListener);
		this.owner = owner;
		this.event = event;
	}

	@Override
	protected Map<String, String> getParams() {
		// A new map is built on each call instead of using the constructor's params argument.
		// Missing preference keys give empty strings.
		Map<String, String> params = new HashMap<String, String>();
		params.put("event_id", event.getId() + "");
		params.put("event_creator_id", event.getOwnerId() + "");
		params.put("user_id", owner.prefs.getString("logged_in_user_id",
				""));
		params.put("sec_token", owner.prefs.getString(
				"logged_in_user_sec_token", ""));

		return params;
	}
}
