/*
 * Logs the message of a failed approve request under the adapter's log tag, without restoring the
 * removed row.
 */
package com.telvara.bumped.adapters;

import android.util.Log;

class JoineeErrorListener implements com.android.volley.Response.ErrorListener {
	final JoineeListAdapter adapter;

	JoineeErrorListener(JoineeListAdapter joineeListAdapter) {
		adapter = joineeListAdapter;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		Log.e(adapter.logTag, "Error: " + error.getMessage());
	}
}
