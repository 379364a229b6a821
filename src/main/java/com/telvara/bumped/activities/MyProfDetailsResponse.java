/*
 * Fills the profile screen from the first entry of user_profile_details: name, rating, the three
 * counts and the optional gender, age, country and about fields. It then stores the returned
 * fields in shared preferences. When refreshPicId is set it also stores the picture id and reloads
 * the profile image. A missing key or wrong type throws JSONException, which stops the update
 * partway and is only printed.
 */
package com.telvara.bumped.activities;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyProfDetailsResponse implements com.android.volley.Response.Listener<JSONObject> {

    final MyProfActivity activity;
    final boolean refreshPicId;

    MyProfDetailsResponse(MyProfActivity mpa, boolean rpi) {
        activity = mpa;
        refreshPicId = rpi;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            if (response != null) {
                // The card is shown first so the empty-field check further down can hide it again.
                activity.basicInfoCard.setVisibility(View.VISIBLE);

                JSONArray array = response.getJSONArray("user_profile_details");
                // Only index 0 is read; an empty array throws JSONException here and nothing below
                // runs.
                JSONObject object = (JSONObject) array.get(0);

                activity.collapsingToolbar.setTitle("" + object.getString("user_full_name"));
                double rating = object.getDouble("user_rating");
                // Two decimals, so 4.5 shows as "4.50"; String.format uses the default locale, so
                // the decimal separator may be a comma.
                activity.ratingText.setText(String.format("%.2f", (float) rating));
                // The rating is divided by 5 for the circle: 4.5 gives 0.9 and 5 gives 1.0.
                activity.ratingCircle.setPercent((float) (rating / 10) * 2);
                int peopleRated = object.getInt("people_rated_count");
                activity.ratingLabel.setText(String.format(activity.getString(R.string.rating_label), peopleRated + ""));
                activity.eventCount.setText("" + object.getString("event_count"));
                activity.followersCount.setText("" + object.getString("follower_count"));
                activity.followingCount.setText("" + object.getString("following_count"));

                // The info card is hidden only when every field below is empty
                int emptyCount = 1;
                String userGender = "" + object.getString("user_gender");

                if (TextUtils.isEmpty(userGender)) {
                    activity.genderLabel.setVisibility(View.GONE);
                } else {
                    activity.genderLabel.setVisibility(View.VISIBLE);
                    // The gender is capitalized, formatted into the hint, and then the whole text
                    // is capitalized again.
                    activity.genderLabel.setText(activity.capitalize(String.format(activity.getString(R.string.gup_gender_hint), activity.capitalize("" + userGender))));
                    emptyCount = -1;
                }

                String userAge = "" + object.getString("user_age");
                if (TextUtils.isEmpty(userAge)) {
                    activity.ageLabel.setVisibility(View.GONE);
                    emptyCount++;
                } else {
                    activity.ageLabel.setVisibility(View.VISIBLE);
                    activity.ageLabel.setText(String.format(activity.getString(R.string.gup_age_hint), userAge + ""));
                    emptyCount--;
                }

                String userCountry = "" + object.getString("user_country");
                if (TextUtils.isEmpty(userCountry)) {
                    activity.countryLabel.setVisibility(View.GONE);
                    emptyCount++;
                } else {
                    activity.countryLabel.setVisibility(View.VISIBLE);
                    activity.countryLabel.setText(String.format(activity.getString(R.string.gup_country_hint), userCountry + ""));
                    emptyCount--;
                }

                String userAbout = "" + object.getString("user_abt");
                if (TextUtils.isEmpty(userAbout)) {
                    activity.aboutMeLabel.setVisibility(View.GONE);
                    activity.aboutMeValue.setVisibility(View.GONE);
                    emptyCount++;
                } else {
                    activity.aboutMeLabel.setVisibility(View.VISIBLE);
                    activity.aboutMeValue.setVisibility(View.VISIBLE);
                    // The about text is unescaped and then parsed as HTML, so markup in it shows
                    // as styled text.
                    activity.aboutMeValue.setText(Html.fromHtml(UiUtils.unescapeHtml(userAbout + "")));
                    emptyCount--;
                }

                // Only all four empty gives 1+1+1+1=4. A set gender resets the count to -1, so the
                // most is then -1+3=2. With gender empty and any other field set, the most is
                // 1+1+1-1=2.
                if (emptyCount > 3) {
                    activity.basicInfoCard.setVisibility(View.GONE);
                }

                // These six values are written together and saved with a single synchronous
                // commit.
                activity.prefsEditor.putString("logged_in_user_name", object.getString("user_full_name"));
                activity.prefsEditor.putString("logged_in_user_age", object.getString("user_age"));
                activity.prefsEditor.putString("logged_in_user_dob", object.getString("user_dob"));
                activity.prefsEditor.putString("logged_in_user_gender", object.getString("user_gender"));
                activity.prefsEditor.putString("logged_in_user_country", object.getString("user_country"));
                activity.prefsEditor.putString("logged_in_user_abt", object.getString("user_abt"));
                activity.prefsEditor.commit();

                // The picture id is committed before loadProfileImage is called.
                if (refreshPicId) {
                    activity.prefsEditor.putString("logged_in_user_prof_pic_id", "" + object.getInt("user_prof_pic_id"));
                    activity.prefsEditor.commit();
                    activity.loadProfileImage();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
