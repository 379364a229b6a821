/*
 * Logs the server's answer to a join request. A "success" status leads to no action, and a missing
 * status key only prints the JSONException, so the UI is not updated from here.
 */
package com.telvara.bumped.adapters;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class JoinResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final EventListAdapter owner;

	JoinResponseListener(EventListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.d(owner.tag, "join response : " + response);

		if (response != null) {
			try {
				if (response.getString("status").equals("success")) {

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
