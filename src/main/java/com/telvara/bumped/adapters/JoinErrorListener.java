package com.telvara.bumped.adapters;

import android.util.Log;

/**
 * Only logs the error message under the owner's tag; the user sees nothing.
 */
class JoinErrorListener implements com.a.a.v {
	final EventListAdapter owner;

	JoinErrorListener(EventListAdapter a) {
		owner = a;
	}

	@Override
	public void a(com.a.a.ab error) {
		Log.e(owner.tag, "Error: " + error.getMessage());
	}
}
