package com.telvara.bumped.activities;

import android.util.Log;

import com.facebook.n;
import com.facebook.p;
import com.facebook.share.b.f;

/**
 * Receives the outcome of the invite dialog. Each outcome is only logged; none of them changes the
 * screen.
 */
class SearchFbInviteCallback implements n<f> {

    final SearchUserFrInviteActivity activity;

    SearchFbInviteCallback(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.i(activity.tag, "FB, InviteCallback - CANCEL!");
    }

    @Override
    public void a(p exception) {
        Log.e(activity.tag, "FB, InviteCallback - ERROR! " + exception.getMessage());
    }

    @Override
    public void a(f result) {
        // On success, the result's value is appended directly after the message.
        Log.i(activity.tag, "FB, InviteCallback - SUCCESS!" + result.a());
    }

}
