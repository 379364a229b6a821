/*
 * Handles the reply to removing the profile picture. A status of "success" sets photoUpdated and
 * stores "0" as the picture id; any other status shows a failure snackbar. A null response, or a
 * JSONException such as a missing status key, changes nothing.
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

class MyProfRemovePicResponse implements com.android.volley.Response.Listener<JSONObject> {

    final MyProfActivity activity;

    MyProfRemovePicResponse(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onResponse(JSONObject response) {

        if (response != null) {

            try {
                String status = response.getString("status");
                // The comparison is exact and case-sensitive, so "Success" counts as a failure.
                if (status.equals("success")) {
                    activity.photoUpdated = true;

                    activity.prefsEditor.putString("logged_in_user_prof_pic_id", "0");
                    activity.prefsEditor.commit();

                } else {
                    Snackbar.make(activity.scrollView, "Failed to remove profile picture.", Snackbar.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
