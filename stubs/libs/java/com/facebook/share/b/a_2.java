// Stand-in for the Facebook SDK's AppInviteDialog (short name a_2): opens the invite screen
// (FacebookActivity, which answers from the "bumped.signin.facebook" setting, see FacebookSdk) and
// hands its result to the callback registered with a CallbackManager.
package com.facebook.share.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.n;
import com.facebook.share.model.AppInviteContent;

public class a_2
{
    /** The request code of the invite screen (CallbackManagerImpl's AppInvite offset). */
    public static final int APP_INVITE_REQUEST_CODE = 64211;

    private final Activity activity;

    public a_2(Activity activity)
    {
        this.activity = activity;
    }

    /** canShow(): true when the SDK is initialised and the invite screen is there. */
    public static boolean d()
    {
        Context context = FacebookSdk.getApplicationContext();
        return context != null
                && new Intent(context, FacebookActivity.class).resolveActivity(context.getPackageManager()) != null;
    }

    /** registerCallback(callbackManager, callback) */
    public void a(CallbackManager callbackManager, final n<f> callback)
    {
        callbackManager.registerCallback(APP_INVITE_REQUEST_CODE, new CallbackManager.Callback()
        {
            @Override
            public void onActivityResult(int resultCode, Intent data)
            {
                Bundle result = data == null ? null : data.getExtras();
                if (resultCode == Activity.RESULT_OK && result != null
                        && !"cancel".equals(result.getString("completionGesture")))
                    callback.a(new f(result));
                else
                    callback.a();
            }
        });
    }

    /** show(activity, content) */
    public static void a(Activity activity, AppInviteContent content)
    {
        Intent intent = new Intent(activity, FacebookActivity.class)
                .setAction(FacebookActivity.ACTION_APP_INVITE)
                .putExtra("app_link_url", content.getApplinkUrl())
                .putExtra("preview_image_url", content.getPreviewImageUrl());
        activity.startActivityForResult(intent, APP_INVITE_REQUEST_CODE);
    }
}
