/*
 * Logs the message of a failed join request under the adapter's tag; nothing else reacts.
 */
package com.telvara.bumped.adapters;

import android.util.Log;

class JoinErrorListener implements com.android.volley.Response.ErrorListener {
	final EventListAdapter owner;

	JoinErrorListener(EventListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		Log.e(owner.tag, "Error: " + error.getMessage());
	}
}
