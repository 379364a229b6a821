package com.telvara.bumped.activities;

import android.content.Intent;
import android.view.View;

import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.gcm.BRegistrationIntentService;
import com.telvara.bumped.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserProfileResponseListener implements com.android.volley.Response.Listener<JSONObject>{

    final BHomeActivity activity;


    UserProfileResponseListener(BHomeActivity homeActivity){

        this.activity = homeActivity;
    }
    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            try {
                if (response.has("user_profile_details")) {
                    // An empty user_profile_details array throws JSONException here, so the header
                    // is left unchanged.
                    JSONObject userObject = (JSONObject) response.getJSONArray("user_profile_details").get(0);

                    activity.navHeadTitle.setText(userObject.getString("user_full_name"));
                    activity.navHeadSubTitle.setText(userObject.getString("user_email"));
                    activity.navAvatar.setImageResource(R.drawable.default_avatar);
                    activity.navAvatar.setImageUrl(String.format(ApiUrls.PROF_PIC_URL, userObject.getInt("user_prof_pic_id"), UiUtils.dpToPx(100.0F), UiUtils.dpToPx(100.0F)), BAppController.getInstance().getImageLoader());
                    activity.navAvatar.setErrorImageResId(R.drawable.default_avatar);
                    activity.navAvatar
                            .setDefaultImageResId(R.drawable.default_avatar);

                    // All profile fields are written to prefs and committed in one step. A missing
                    // or mistyped field throws before commit, so nothing is committed.
                    activity.prefsEditor.putString("logged_in_user_id", "" + userObject.getInt("user_id"));
                    activity.prefsEditor.putString("logged_in_user_name", userObject.getString("user_full_name"));
                    activity.prefsEditor.putString("logged_in_user_email", userObject.getString("user_email"));
                    activity.prefsEditor.putString("logged_in_user_prof_pic_id", "" + userObject.getInt("user_prof_pic_id"));
                    activity.prefsEditor.putString("logged_in_user_age", userObject.getString("user_age"));
                    activity.prefsEditor.putString("logged_in_user_dob", userObject.getString("user_dob"));
                    activity.prefsEditor.putString("logged_in_user_gender", userObject.getString("user_gender"));
                    activity.prefsEditor.putString("logged_in_user_country", userObject.getString("user_country"));
                    activity.prefsEditor.putString("logged_in_user_rating", "" + userObject.getDouble("user_rating"));
                    activity.prefsEditor.putString("logged_in_user_abt", userObject.getString("user_abt"));
                    activity.prefsEditor.commit();

                    String newSecToken = userObject.getString("sec_token");

                    // Any difference between the stored token and the server's token shows the
                    // password-changed dialog.
                    if (!(activity.prefs.getString("logged_in_user_sec_token", "asd")).equals(newSecToken)) {
                        activity.showPasswordChangedDialog();
                    }


                    String newGCMRegId = userObject.getString("gcm_reg_id");
                    // GCM registration starts only when the server's id differs from the stored
                    // one and Play Services pass the check.
                    if (!(activity.prefs.getString("gcm_reg_id", "null")).equals(newGCMRegId)) {
                        if (activity.checkPlayServices()) {
                            // Start IntentService to register this application with GCM.
                            Intent intent = new Intent(activity, BRegistrationIntentService.class);
                            activity.startService(intent);
                        }
                    }

                    // The nav loader and offline views are hidden once every field above has parsed;
                    // a field that fails to parse hides the loader in the catch.
                    activity.navLoadingLayout.setVisibility(View.GONE);
                    activity.navNoConnLayout.setVisibility(View.GONE);

                } else if (response.has("msg")) {
                    //check msg
                    if ("unauthorised".equals(response.getString("msg"))) {
                        activity.showPasswordChangedDialog();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.navLoadingLayout.setVisibility(View.GONE);
                //check msg
                try {
                    if (response.has("msg")) {
                        //check msg
                        if ("unauthorised".equals(response.getString("msg"))) {
                            activity.showPasswordChangedDialog();
                        }
                    }
                } catch (JSONException nfe) {
                    nfe.printStackTrace();
                }
            }
        }
    }

}
