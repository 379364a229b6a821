// Stand-in for the Facebook SDK's LoginResult (short name x): the access token of a successful
// log-in.
package com.facebook.login;

import com.facebook.AccessToken;

public class x
{
    private final AccessToken accessToken;

    x(AccessToken accessToken)
    {
        this.accessToken = accessToken;
    }

    /** getAccessToken() */
    public AccessToken a()
    {
        return accessToken;
    }
}
