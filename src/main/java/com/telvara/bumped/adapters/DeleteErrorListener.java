/*
 * Receives Volley errors for a queued event deletion and takes no action on them.
 */
package com.telvara.bumped.adapters;

class DeleteErrorListener implements com.android.volley.Response.ErrorListener {
	final DeleteConfirmListener parent;

	DeleteErrorListener(DeleteConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// Errors on deletion are ignored
	}
}
