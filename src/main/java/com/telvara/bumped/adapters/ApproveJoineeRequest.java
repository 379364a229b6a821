/*
 * POST request that approves one joinee for the adapter's event. getParams builds the form body
 * from the adapter's event id, the joinee's id, and the logged-in user's id and token read from
 * shared preferences.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.bean.MessageBean;
import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class ApproveJoineeRequest extends JsonRequest {
	final MessageBean joinee;
	final JoineeListAdapter adapter;

	ApproveJoineeRequest(JoineeListAdapter joineeListAdapter, int method,
			String url, Map<String, String> params,
			com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener,
			MessageBean bean) {
		super(method, url, params, listener, errorListener);
		adapter = joineeListAdapter;

		joinee = bean;
	}

	@Override
	protected Map<String, String> getParams() {
		// A new map is built on each call from the adapter and joinee, not from the constructor's
		// params argument. Missing preference keys give empty strings.
		Map<String, String> params = new HashMap<String, String>();

		params.put("event_id", adapter.eventId + "");
		params.put("joinee_id", joinee.getId() + "");

		params.put("user_id", adapter.prefs.getString("logged_in_user_id",
				""));
		params.put("sec_token", adapter.prefs.getString(
				"logged_in_user_sec_token", ""));

		return params;
	}
}
