// Stand-in for the Facebook SDK's AppInviteDialog: opens the invite screen
// (FacebookActivity, which answers from the "bumped.signin.facebook" setting, see FacebookSdk) and
// hands its result to the callback registered with a CallbackManager.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog
{
    /** The data the invite screen returned. */
    public static final class Result
    {
        private final Bundle data;

        Result(Bundle data)
        {
            this.data = data;
        }

        public Bundle getData()
        {
            return data;
        }
    }

    /** The request code of the invite screen (CallbackManagerImpl's AppInvite offset). */
    public static final int APP_INVITE_REQUEST_CODE = 64211;

    private final Activity activity;

    public AppInviteDialog(Activity activity)
    {
        this.activity = activity;
    }

    /** True when the SDK is initialised and the invite screen is there. */
    public static boolean canShow()
    {
        // Checks only that FacebookActivity resolves; the SDK's canShow asks whether the Facebook
        // app or its web fallback can show invites.
        Context context = FacebookSdk.getApplicationContext();
        return context != null
                && new Intent(context, FacebookActivity.class).resolveActivity(context.getPackageManager()) != null;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback)
    {
        callbackManager.registerCallback(APP_INVITE_REQUEST_CODE, new CallbackManager.Callback()
        {
            @Override
            public void onActivityResult(int resultCode, Intent data)
            {
                Bundle result = data == null ? null : data.getExtras();
                if (resultCode == Activity.RESULT_OK && result != null
                        && !"cancel".equals(result.getString("completionGesture")))
                    callback.onSuccess(new Result(result));
                else
                    callback.onCancel();
            }
        });
    }

    public static void show(Activity activity, AppInviteContent content)
    {
        Intent intent = new Intent(activity, FacebookActivity.class)
                .setAction(FacebookActivity.ACTION_APP_INVITE)
                .putExtra("app_link_url", content.getApplinkUrl())
                .putExtra("preview_image_url", content.getPreviewImageUrl());
        activity.startActivityForResult(intent, APP_INVITE_REQUEST_CODE);
    }
}
