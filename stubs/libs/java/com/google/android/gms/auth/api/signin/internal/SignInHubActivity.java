// Stand-in for Google Play services' sign-in screen (SignInHubActivity): answers at once from
// the system property "bumped.signin.google" (format: see GoogleSignInApi) and finishes.
// Without the property it finishes as a cancelled sign-in (RESULT_CANCELED, status 12501).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInHubActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String setting = System.getProperty("bumped.signin.google");
        Intent data = new Intent();
        if (setting == null)
        {
            setResult(RESULT_CANCELED, data.putExtra(GoogleSignInApi.EXTRA_STATUS, Status.SIGN_IN_CANCELLED));
        }
        else
        {
            try
            {
                JSONObject account = new JSONObject(setting);
                if (!getIntent().getBooleanExtra(GoogleSignInApi.EXTRA_REQUEST_EMAIL, false))
                    account.remove("email");
                setResult(RESULT_OK, data.putExtra(GoogleSignInApi.EXTRA_ACCOUNT, account.toString()));
            }
            catch (JSONException e)
            {
                setResult(RESULT_CANCELED, data.putExtra(GoogleSignInApi.EXTRA_STATUS, Status.INTERNAL_ERROR));
            }
        }
        finish();
    }
}
