/*
 * Logs a failed read-notification request under the adapter's tag; nothing is retried, and the row
 * stays styled as read.
 */
package com.telvara.bumped.adapters;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NotificationErrorListener implements Response.ErrorListener {

    final NotificationAdapter adapter;

    NotificationErrorListener(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(adapter.tag, "Error: " + error.getMessage());
    }
}
