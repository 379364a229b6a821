/*
 * Logs the invite response under the adapter's tag. The button was already updated when it was
 * tapped, and nothing here changes it. A null response skips the status read, and a missing status
 * is only printed.
 */
package com.telvara.bumped.adapters;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class InviteResponseListener
        implements com.android.volley.Response.Listener<JSONObject> {
    final InviteUserAdapter adapter;

    InviteResponseListener(final InviteUserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONObject resp) {
        Log.d(adapter.tag, "User Invite response : " + resp);
        if (resp != null)
            try {
                resp.getString("status").equals("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
