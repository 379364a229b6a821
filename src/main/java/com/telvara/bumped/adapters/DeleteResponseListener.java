/*
 * Volley listener that writes each reply to the log under the tag of the adapter reached through
 * its DeleteConfirmListener parent.
 */
package com.telvara.bumped.adapters;

import android.util.Log;

import org.json.JSONObject;

/**
 * The row was removed before the request was queued, so the reply is only logged.
 */
class DeleteResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final DeleteConfirmListener parent;

	DeleteResponseListener(DeleteConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.d(parent.adapter.tag, "delete response : " + response);
	}
}
