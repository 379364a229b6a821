/*
 * Handles the server's reply to a logout request. On status "success" it wipes the stored login,
 * hides the loader and restarts the app at the login screen in a fresh task. Any other status, or
 * a reply with no status, leaves the login in place and shows a generic failure Snackbar. A null
 * reply does nothing.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.android.volley.Response;
import com.telvara.bumped.R;

import org.json.JSONException;
import org.json.JSONObject;

class HomeLogoutListener implements Response.Listener<JSONObject> {
    final BHomeActivity activity;

    HomeLogoutListener(BHomeActivity bHomeActivity) {
        activity = bHomeActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            try {
                if (response.getString("status").equals("success")) {
                    activity.prefsEditor.putString("logged_in_user_id", null);
                    activity.prefsEditor.putString("logged_in_user_name", null);
                    activity.prefsEditor.putString("logged_in_user_email", null);
                    activity.prefsEditor.putString("logged_in_user_sec_token", null);
                    activity.prefsEditor.putString("logged_in_user_prof_pic_id", null);
                    activity.prefsEditor.putString("logged_in_user_age", null);
                    activity.prefsEditor.putString("logged_in_user_gender", null);
                    activity.prefsEditor.putString("logged_in_user_country", null);
                    activity.prefsEditor.putString("logged_in_user_rating", null);
                    activity.prefsEditor.putString("logged_in_user_validated", null);
                    // On commit, Android applies Editor.clear() before the puts whatever the call
                    // order. Afterwards gcm_reg_id holds "n" and the null puts leave their keys
                    // removed.
                    activity.prefsEditor.putString("gcm_reg_id", "n");
                    activity.prefsEditor.clear();
                    activity.prefsEditor.commit();
                    activity.loadingLayout.setVisibility(View.GONE);
                    // Finishes this activity and those below it in the task before login starts,
                    // so back cannot return to a signed-out home screen.
                    android.support.v4.app.ActivityCompat.finishAffinity(activity);
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    Intent intent = new Intent(activity, BLoginActivity.class);
                    // CLEAR_TASK only takes effect together with NEW_TASK; with both, login
                    // becomes the root of a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    // Even on failure gcm_reg_id is set to "n", while the login keys are kept.
                    activity.prefsEditor.putString("gcm_reg_id", "n");
                    activity.prefsEditor.commit();
                    activity.loadingLayout.setVisibility(View.GONE);
                    Snackbar.make(activity.findViewById(R.id.root_home), R.string.some_wrong_later
                            , Snackbar.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.loadingLayout.setVisibility(View.GONE);
                Snackbar.make(activity.findViewById(R.id.root_home), R.string.some_wrong_later
                        , Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
