/*
 * Logs the server's answer to a read-notification request; a success status leads to no further
 * action.
 */
package com.telvara.bumped.adapters;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationReadResponseListener implements Response.Listener<JSONObject> {

    final NotificationAdapter adapter;

    NotificationReadResponseListener(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(adapter.tag, "Read Notifi response : " + response);
        try {
            if (response != null) {
                // getString throws JSONException when "status" is missing; it is caught below and
                // only printed.
                String status = response.getString("status");
                if (status.equals("success")) {
                    // Nothing to do on success
                }
            }
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
    }
}
