/*
 * Logs the server's answer to a delete request and, on a "success" status, shows a long snackbar
 * in the adapter's container saying the joinee was removed.
 */
package com.telvara.bumped.adapters;

import android.support.design.widget.Snackbar;
import android.util.Log;

import com.telvara.bumped.bean.MessageBean;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteJoineeResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final MessageBean joinee;
	final JoineeListAdapter adapter;

	DeleteJoineeResponseListener(JoineeListAdapter joineeListAdapter,
			MessageBean bean) {
		adapter = joineeListAdapter;
		joinee = bean;
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.d(adapter.logTag, "Event Delete Join response : " + response);

		if (response != null) {
			try {
				// A missing status key throws JSONException, which is only printed. Any status
				// other than "success" leaves the UI unchanged.
				if (response.getString("status").equals("success"))
					Snackbar.make(adapter.container,
							joinee.getMessage() + " removed from your event",
							Snackbar.LENGTH_LONG).show();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
}
