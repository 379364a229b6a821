/*
 * Volley success callback that fills the comments list. With clearExisting set it empties the list
 * first, then turns each entry of the comments_feed array into a ProfileBean appended to
 * activity.comments and redraws the adapter. An empty array shows the first-comment layout, and a
 * JSON error shows the no-connection layout instead. In both cases the spinner and loading layout
 * are cleared, and isLoading resets for any non-null response.
 */
package com.telvara.bumped.activities;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.bean.ProfileBean;
import com.telvara.bumped.util.UiUtils;

class CommentsLoadListener implements Listener<JSONObject> {

    final ShowCommentsActivity activity;
    final boolean clearExisting;

    CommentsLoadListener(ShowCommentsActivity activity, boolean clearExisting) {
        this.activity = activity;
        this.clearExisting = clearExisting;
    }

    /**
     * Retrieve Existing Comments for the Event if any and prev. comments if added
     */
    @Override
    public void onResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (clearExisting) {
                // Clearing and notifying happen before parsing, so a malformed response still
                // leaves the old entries removed.
                activity.comments.clear();
                activity.adapter.notifyDataSetChanged();
            }
            activity.isLoading = false;
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("comments_feed");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = (JSONObject) jsonArray.get(i);
                        // ProfileBean fields carry comment data: userId holds comment_id, email
                        // the unescaped text, bio the update time, followerCount the likes,
                        // avatarUrl the author id, coverUrl the author name, name the picture URL
                        // and verified the has_liked flag.
                        ProfileBean bean = new ProfileBean();
                        bean.setUserId(obj.getInt("comment_id"));
                        bean.setEmail(UiUtils.unescapeHtml(obj.getString("comment_desc")));
                        bean.setBio(obj.getString("update_dttm"));
                        bean.setFollowerCount(obj.getInt("comment_likes"));
                        bean.setAvatarUrl(obj.getString("user_id"));
                        bean.setCoverUrl(obj.getString("user_name"));
                        // PROF_PIC_URL is formatted with the image id and two sizes, each 50dp
                        // converted to pixels.
                        bean.setName(String.format(ApiUrls.PROF_PIC_URL, obj.getInt("user_img_id"),
                                UiUtils.dpToPx(50.0F), UiUtils.dpToPx(50.0F)));
                        bean.setVerified(obj.getBoolean("has_liked"));
                        activity.comments.add(bean);
                    }
                    activity.firstCommentLayout.setVisibility(View.GONE);
                } else {
                    activity.firstCommentLayout.setVisibility(View.VISIBLE);
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.noConnectionLayout.setVisibility(View.GONE);
                }
                activity.pullRefreshLayout.setRefreshing(false);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                activity.adapter.notifyDataSetChanged();
                activity.pullRefreshLayout.setRefreshing(false);
                activity.firstCommentLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.noConnectionLayout.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }

}
