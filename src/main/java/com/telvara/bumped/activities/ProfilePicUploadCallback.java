/*
 * OkHttp callback for the profile picture upload. OkHttp calls it off the UI thread, so every
 * screen change is posted through runOnUiThread as its own Runnable. A transport failure posts the
 * error runnable and an unreadable body posts the failure runnable. Otherwise any parsed image_id
 * is committed to preferences, and then the success runnable judges the result.
 */
package com.telvara.bumped.activities;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ProfilePicUploadCallback implements Callback {

    final MyProfActivity activity;

    ProfilePicUploadCallback(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onFailure(Call call, IOException e) {

        activity.runOnUiThread(new ProfilePicUploadError(this));
    }

    @Override
    public void onResponse(Call call, Response response) {

        try {
            final String responseBody = response.body().string();

            try {
                JSONObject jsonBody = new JSONObject(responseBody);
                // A body that isn't JSON or has no image_id skips the preference update but still
                // reaches the success runnable.
                String imageId = jsonBody.getString("image_id");

                activity.prefsEditor.putString("logged_in_user_prof_pic_id", "" + imageId);
                activity.prefsEditor.commit();

            } catch (JSONException e) {
                e.printStackTrace();
            }

            activity.runOnUiThread(new ProfilePicUploadSuccess(this, response, responseBody));
        } catch (IOException e) {
            e.printStackTrace();
            activity.runOnUiThread(new ProfilePicUploadFailure(this));
        }

        // Reached after both the normal read and a failed read, so the body is closed in both
        // cases.
        response.body().close();
    }
}
