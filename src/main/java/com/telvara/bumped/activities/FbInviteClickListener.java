package com.telvara.bumped.activities;

import android.view.View;

import com.facebook.share.b.a_2;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.b;

/**
 * Builds an app invite from the activity's invite and image URLs.
 */
class FbInviteClickListener implements View.OnClickListener {

    final SearchUserFrInviteActivity activity;

    FbInviteClickListener(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        a_2 shareDialog = new a_2(activity);
        // Content is built and shown only when this static check passes; otherwise the click does
        // nothing.
        if (a_2.d()) {
            b builder = new b();
            builder.a(activity.appLinkUrl);
            builder.b(activity.fbInviteImageUrl);
            AppInviteContent content = builder.a();

            // The callback manager and share callback are passed to the dialog before the content
            // is shown.
            shareDialog.a(activity.callbackManager, activity.inviteCallback);
            a_2.a(activity, content);
        }
    }

}
