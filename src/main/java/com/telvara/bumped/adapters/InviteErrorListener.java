/*
 * Logs a failed invite request under the adapter's tag; the button stays in its Invited state.
 */
package com.telvara.bumped.adapters;

import android.util.Log;

class InviteErrorListener implements com.android.volley.Response.ErrorListener {
    final InviteUserAdapter adapter;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e(adapter.tag, "Error: " + error.getMessage());
    }

    InviteErrorListener(final InviteUserAdapter adapter) {
        this.adapter = adapter;
    }
}
