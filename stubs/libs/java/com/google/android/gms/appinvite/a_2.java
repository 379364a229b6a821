// Stand-in for Google App Invites' AppInviteInvitation (short name a_2): reads the ids of the
// invitations sent from the invite screen's result.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

public final class a_2
{
    public static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    private a_2()
    {
    }

    /** getInvitationIds(resultCode, result): empty unless the invite screen sent invitations. */
    public static String[] a(int resultCode, Intent result)
    {
        if (resultCode != Activity.RESULT_OK || result == null)
            return new String[0];
        String[] ids = result.getStringArrayExtra(EXTRA_INVITATION_IDS);
        return ids == null ? new String[0] : ids;
    }
}
