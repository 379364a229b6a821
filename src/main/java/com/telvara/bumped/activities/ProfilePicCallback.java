/*
 * Observer for the zoomable profile picture. Success does nothing, and a load error starts the
 * same image load again with the activity's URL and loader.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.views.common.ZoomResponseObserver;

class ProfilePicCallback implements ZoomResponseObserver {
    final ProfilePicActivity activity;
    ProfilePicCallback(ProfilePicActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onLoadSuccess() {

        }

        @Override
        public void onLoadError() {
            activity.zoomImageView.loadImage(activity.imageUrl, activity.imageLoader);
        }
    }
