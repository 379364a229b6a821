/*
 * Receives the Facebook profile fetched after login and copies it into the sign-up activity. Email
 * and name are required: if either is missing, or the response carries an error, the loader is
 * hidden, the Facebook permissions are revoked without continuing, and a snackbar explains the
 * failure. Gender, birthday, location name and picture URL are optional, and each falls back to an
 * empty string. On success it hands off to revokeFacebookAndContinue(true).
 */
package com.telvara.bumped.activities;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.telvara.bumped.R;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback parent;

    FacebookGraphCallback(FacebookLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // A response error takes the failure path, before the object is read.
        if (response.getError() != null) {
            Log.e(parent.activity.logTag, "FB login error ");
            parent.activity.loadingLayout.setVisibility(View.GONE);
            parent.activity.revokeFacebookPermissions(false);
            Snackbar.make(parent.activity.anchorLayout, R.string.some_wrong_later, Snackbar.LENGTH_LONG).show();
        }
        else {
            try {
                // A missing email or name throws straight to the outer catch, so none of the
                // optional fields is read.
                parent.activity.email = object.getString("email");
                parent.activity.name = object.getString("name");
                try {
                    parent.activity.gender = object.getString("gender");
                } catch (JSONException e) {
                    parent.activity.gender = "";
                    e.printStackTrace();
                }
                try {
                    parent.activity.birthday = object.getString("birthday");
                } catch (JSONException e) {
                    parent.activity.birthday = "";
                    e.printStackTrace();
                }
                try {
                    // Location is nested, so a missing location object or a missing name inside it
                    // both give an empty string.
                    parent.activity.location = object.getJSONObject("location").getString("name");
                } catch (JSONException e) {
                    parent.activity.location = "";
                    e.printStackTrace();
                }
                try {
                    // The picture URL sits under picture.data.url, and a missing level at any
                    // depth falls back to empty.
                    parent.activity.profilePicUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");
                } catch (JSONException e) {
                    parent.activity.profilePicUrl = "";
                    e.printStackTrace();
                }

                // This line is reached only once both required fields are set.
                parent.activity.revokeFacebookAndContinue(true);
            } catch (JSONException e) {
                e.printStackTrace();
                parent.activity.loadingLayout.setVisibility(View.GONE);
                parent.activity.revokeFacebookPermissions(false);
                Snackbar.make(parent.activity.anchorLayout, R.string.fb_data_retrive_failed, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
