// Stand-in for the Facebook SDK's AppInviteDialog.Result (short name f): the data the invite
// dialog returned.
package com.facebook.share.b;

import android.os.Bundle;

public final class f
{
    private final Bundle data;

    f(Bundle data)
    {
        this.data = data;
    }

    /** getData() */
    public Bundle a()
    {
        return data;
    }
}
