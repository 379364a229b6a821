/*
 * Result callback for the Facebook app invite dialog that only logs under the activity's tag:
 * cancel and success at info level, errors with the exception message at error level; success also
 * appends the result's data.
 */
package com.telvara.bumped.activities;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.AppInviteDialog;

class SearchFbInviteCallback implements FacebookCallback<AppInviteDialog.Result> {

    final SearchUserFrInviteActivity activity;

    SearchFbInviteCallback(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Log.i(activity.tag, "FB, InviteCallback - CANCEL!");
    }

    @Override
    public void onError(FacebookException exception) {
        Log.e(activity.tag, "FB, InviteCallback - ERROR! " + exception.getMessage());
    }

    @Override
    public void onSuccess(AppInviteDialog.Result result) {
        Log.i(activity.tag, "FB, InviteCallback - SUCCESS!" + result.getData());
    }

}
