package com.telvara.bumped.activities;

import com.telvara.bumped.views.common.LoadListener;

class ProfilePicCallback implements LoadListener {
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
            // On a load failure, the same URL and loader are passed to the zoom view again.
            activity.zoomImageView.a(activity.imageUrl, activity.imageLoader);
        }
    }
