// Stand-in for the Facebook SDK's FacebookActivity (the log-in and dialog screen): answers at once
// from the system property "bumped.signin.facebook" (format: see FacebookSdk) and finishes.
// Log-in: RESULT_OK with the profile and the asked permissions, or RESULT_CANCELED without the
// property. App invite: RESULT_OK with "didComplete"=true and "completionGesture"="post" (the
// invite is added to sentInvites), or RESULT_CANCELED without the property.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FacebookActivity extends Activity
{
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String ACTION_APP_INVITE = "com.facebook.APP_INVITE";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_PROFILE = "profile";

    /** The app invites sent, each with "app_link_url" and "preview_image_url". */
    public static final List<Bundle> sentInvites = Collections.synchronizedList(new ArrayList<Bundle>());

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String profile = System.getProperty("bumped.signin.facebook");
        Intent request = getIntent();
        if (profile == null)
        {
            setResult(RESULT_CANCELED);
        }
        else if (ACTION_APP_INVITE.equals(request.getAction()))
        {
            sentInvites.add(new Bundle(request.getExtras()));
            setResult(RESULT_OK, new Intent().putExtra("didComplete", true).putExtra("completionGesture", "post"));
        }
        else
        {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_PROFILE, profile)
                    .putStringArrayListExtra(EXTRA_PERMISSIONS, request.getStringArrayListExtra(EXTRA_PERMISSIONS)));
        }
        finish();
    }
}
