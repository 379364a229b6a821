package com.telvara.bumped.adapters;

import android.util.Log;

/**
 * Only logs the message under the adapter's log tag; nothing is shown.
 */
class JoineeErrorListener implements com.a.a.v {
	final JoineeListAdapter adapter;

	JoineeErrorListener(JoineeListAdapter joineeListAdapter) {
		adapter = joineeListAdapter;
	}

	@Override
	public void a(com.a.a.ab error) {
		Log.e(adapter.logTag, "Error: " + error.getMessage());
	}
}
