// Stand-in for Google Play services' GoogleSignInApi: starts the Google sign-in screen, reads
// its result, and signs out or revokes the signed-in account.
//
// The sign-in screen is internal.SignInHubActivity (declare it in the manifest). It answers from
// the system property "bumped.signin.google", a JSON object with the account fields, e.g.
//   {"email":"ann@example.com","displayName":"Ann Lee","photoUrl":"http://127.0.0.1:8080/ann.png"}
// (every field optional; email is handed on only when the options asked for it). Without the
// property the screen ends as a cancelled sign-in does (status 12501); when its value is not a
// JSON object the sign-in fails with status 8.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInApi
{
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final String EXTRA_STATUS = "googleSignInStatus";
    public static final String EXTRA_REQUEST_EMAIL = "googleSignInRequestEmail";

    private GoogleSignInAccount signedIn;

    public Intent getSignInIntent(GoogleApiClient client)
    {
        // Only the email flag reaches the sign-in screen; the requested scopes never do, so they
        // grant nothing here.
        GoogleSignInOptions options = client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        return new Intent(client.getContext(), SignInHubActivity.class)
                .putExtra(EXTRA_REQUEST_EMAIL, options != null && options.requestEmail);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data)
    {
        if (data == null)
            return new GoogleSignInResult(new Status(Status.SIGN_IN_CANCELLED), null);
        String account = data.getStringExtra(EXTRA_ACCOUNT);
        if (account == null)
            return new GoogleSignInResult(new Status(data.getIntExtra(EXTRA_STATUS, Status.SIGN_IN_CANCELLED)), null);
        try
        {
            signedIn = new GoogleSignInAccount(new JSONObject(account));
            return new GoogleSignInResult(new Status(Status.SUCCESS), signedIn);
        }
        catch (JSONException e)
        {
            return new GoogleSignInResult(new Status(Status.INTERNAL_ERROR), null);
        }
    }

    /** The account of the last successful sign-in, until sign-out or revoke. */
    public GoogleSignInAccount getSignedInAccount()
    {
        return signedIn;
    }

    /** Forgets the account and the access it gave. */
    public PendingResult<Status> revokeAccess(GoogleApiClient client)
    {
        // Always succeeds and only forgets the account kept here, whereas the real call revokes
        // the app's access with Google's servers.
        signedIn = null;
        return new PendingResult<>(new Status(Status.SUCCESS));
    }

    public PendingResult<Status> signOut(GoogleApiClient client)
    {
        signedIn = null;
        return new PendingResult<>(new Status(Status.SUCCESS));
    }
}
