/*
 * Logs a failed Volley request's message under the owning adapter's log tag and does nothing else.
 */
package com.telvara.bumped.adapters;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorLogListener implements Response.ErrorListener {

    final JoineeListAdapter owner;

    ErrorLogListener(JoineeListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getMessage can be null, which prints as "Error: null".
        Log.e(owner.logTag, "Error: " + error.getMessage());
    }
}
