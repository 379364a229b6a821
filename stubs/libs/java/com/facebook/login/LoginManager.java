// Stand-in for the Facebook SDK's LoginManager: opens the Facebook log-in screen (FacebookActivity,
// which answers from the "bumped.signin.facebook" setting, see FacebookSdk), turns its result into
// the current AccessToken and tells the registered callback; logs out.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LoginManager
{
    /** The request code of the log-in screen (CallbackManagerImpl's Login offset). */
    public static final int LOGIN_REQUEST_CODE = 64206;

    private static LoginManager instance;

    public static synchronized LoginManager getInstance()
    {
        if (instance == null)
            instance = new LoginManager();
        return instance;
    }

    /**
     * Any permission is passed on unchecked; the SDK throws FacebookException when a publish
     * permission is asked for read.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions)
    {
        Intent intent = new Intent(activity, FacebookActivity.class)
                .setAction(FacebookActivity.ACTION_LOGIN)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback)
    {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.Callback()
        {
            @Override
            public void onActivityResult(int resultCode, Intent data)
            {
                if (resultCode != Activity.RESULT_OK || data == null)
                {
                    callback.onCancel();
                    return;
                }
                try
                {
                    JSONObject profile = new JSONObject(data.getStringExtra(FacebookActivity.EXTRA_PROFILE));
                    List<String> granted = data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS);
                    AccessToken token = new AccessToken(granted == null ? new ArrayList<String>() : granted, profile);
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                }
                catch (JSONException | NullPointerException e)
                {
                    callback.onError(new FacebookException("Facebook log-in failed: the profile is not a JSON object", e));
                }
            }
        });
    }

    /**
     * Clears only the token; the SDK also clears the current Profile.
     */
    public void logOut()
    {
        AccessToken.setCurrentAccessToken(null);
    }
}
