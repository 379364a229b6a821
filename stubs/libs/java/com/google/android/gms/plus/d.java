// Stand-in for Google Play services' Plus (short name d): the Google+ API that a GoogleApiClient
// is built with.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;

public final class d
{
    /** API */
    public static final Api<Void> c = new Api<>("Plus.API");

    private d()
    {
    }
}
