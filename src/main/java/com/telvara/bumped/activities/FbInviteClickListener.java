/*
 * Opens the Facebook app invite dialog when canShow allows it, building the invite from the
 * activity's app link and preview image URLs and registering its callback manager and invite
 * callback; otherwise the click does nothing.
 */
package com.telvara.bumped.activities;

import android.view.View;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

class FbInviteClickListener implements View.OnClickListener {

    final SearchUserFrInviteActivity activity;

    FbInviteClickListener(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppInviteDialog shareDialog = new AppInviteDialog(activity);
        if (AppInviteDialog.canShow()) {
            AppInviteContent.Builder builder = new AppInviteContent.Builder();
            builder.setApplinkUrl(activity.appLinkUrl);
            builder.setPreviewImageUrl(activity.fbInviteImageUrl);
            AppInviteContent content = builder.build();

            shareDialog.registerCallback(activity.callbackManager, activity.inviteCallback);
            AppInviteDialog.show(activity, content);
        }
    }

}
