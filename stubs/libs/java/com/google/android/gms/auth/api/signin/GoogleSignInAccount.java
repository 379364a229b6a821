// Stand-in for Google Play services' GoogleSignInAccount: the signed-in Google account's email,
// display name and photo.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import org.json.JSONObject;

public class GoogleSignInAccount
{
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(JSONObject fields)
    {
        email = fields.optString("email", null);
        displayName = fields.optString("displayName", null);
        String photo = fields.optString("photoUrl", null);
        photoUrl = photo == null ? null : Uri.parse(photo);
    }

    /** Null unless the sign-in asked for the email. */
    public String getEmail()
    {
        return email;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public Uri getPhotoUrl()
    {
        return photoUrl;
    }
}
