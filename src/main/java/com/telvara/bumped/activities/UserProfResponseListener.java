/*
 * Fills the profile screen from the server's reply. The first entry of user_profile_details
 * supplies the user id, name and picture id, which are stored on the activity before
 * loadProfilePic runs. It then sets the rating text and circle, the event and follow counts, four
 * optional detail rows and the follow button. Each detail row hides when its value is empty, and
 * the card hides when all four are. Keys are read in sequence, so a missing key stops the update
 * at that point.
 */
package com.telvara.bumped.activities;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telvara.bumped.R;
import com.telvara.bumped.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserProfResponseListener implements com.android.volley.Response.Listener<JSONObject> {


    final UserProfActivity activity;


    UserProfResponseListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(activity.logTag,"Response User prof: "+ response.toString());
        try {
            if (response != null) {

                // The card is shown first so that a card hidden by an earlier reply can reappear;
                // it is hidden again below only if all four details are empty.
                activity.basicInfoCard.setVisibility(View.VISIBLE);
                // Only the first element of user_profile_details is read; an empty array or a
                // missing key throws JSONException, which skips every later step.
                JSONObject details = (JSONObject) response.getJSONArray("user_profile_details").get(0);
                activity.userId = "" + details.getString("user_id");
                activity.userName = "" + details.getString("user_full_name");
                activity.profPicId = "" + details.getString("user_prof_pic_id");
                // loadProfilePic is called only after profPicId has been assigned from this reply.
                activity.loadProfilePic();

                activity.collapsingToolbar.setTitle(activity.userName);

                double rating = details.getDouble("user_rating");
                // The text shows two decimals in the default locale, e.g. 3.456 gives "3.46". The
                // circle fills rating/5, so a rating of 3.5 gives 0.35 * 2 = 0.7.
                activity.ratingText.setText(String.format("%.2f", (float) rating));
                activity.ratingCircle.setPercent((float) (rating/10)*2);
                int people = details.getInt("people_rated_count");
                activity.ratingLabel.setText(String.format(activity.getString(R.string.rating_label), people + ""));


                activity.eventCountText.setText("" + details.getString("event_count"));

                // followerCount is kept on the activity as an int as well as being shown as text.
                activity.followerCount = details.getInt("follower_count");
                activity.followersCountText.setText("" + activity.followerCount);
                activity.followingCountText.setText("" + details.getInt("following_count"));

                // Counts the empty details; the card is hidden when all four are empty
                int hidden = 0;
                String gender = "" + details.getString("user_gender");
                if (TextUtils.isEmpty(gender)) {
                    activity.genderLabel.setVisibility(View.GONE);
                    hidden++;
                } else {
                    activity.genderLabel.setVisibility(View.VISIBLE);
                    // capitalize runs on the gender and then again on the whole sentence formatted
                    // from gup_gender_hint.
                    activity.genderLabel.setText(activity.capitalize(String.format(activity.getString(R.string.gup_gender_hint),activity.capitalize(gender+""))));
                }
                String age = "" + details.getString("user_age");
                if (TextUtils.isEmpty(age)) {
                    activity.ageLabel.setVisibility(View.GONE);
                    hidden++;
                } else {
                    activity.ageLabel.setVisibility(View.VISIBLE);
                    activity.ageLabel.setText(String.format(activity.getString(R.string.gup_age_hint),age+""));
                }
                String country = "" + details.getString("user_country");
                if (TextUtils.isEmpty(country)) {
                    activity.countryLabel.setVisibility(View.GONE);
                    hidden++;
                } else {
                    activity.countryLabel.setVisibility(View.VISIBLE);
                    activity.countryLabel.setText(String.format(activity.getString(R.string.gup_country_hint),country+""));
                }
                String aboutMe = "" + details.getString("user_abt");
                if (TextUtils.isEmpty(aboutMe)) {
                    activity.aboutMeLabel.setVisibility(View.GONE);
                    activity.aboutMeValue.setVisibility(View.GONE);
                    hidden++;
                } else {
                    activity.aboutMeLabel.setVisibility(View.VISIBLE);
                    activity.aboutMeValue.setVisibility(View.VISIBLE);
                    // The about text is unescaped and then parsed as HTML, so its markup renders
                    // as styled text.
                    activity.aboutMeValue.setText(Html.fromHtml(UiUtils.unescapeHtml(aboutMe+"")));
                }
                if(hidden > 3){
                    activity.basicInfoCard.setVisibility(View.GONE);
                }
                // is_following is kept in activity.following and picks the label, e.g. true shows
                // "UnFollow".
                activity.following = details.getBoolean("is_following");
                if(activity.following){
                    activity.followButton.setText("UnFollow");
                }
                else{
                    activity.followButton.setText("Follow");
                }
                activity.followButton.setEnabled(true);
            }
        } catch (JSONException e) {
            // After a JSONException, views set before the failing key keep their new values and
            // followButton is not enabled by this call.
            e.printStackTrace();
        }

    }
}
