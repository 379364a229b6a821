// Stand-in for the Facebook SDK's AccessToken: the token of the logged-in Facebook user, with the
// granted permissions and the user's profile that Graph requests answer from. Revoking the
// permissions makes it invalid.
package com.facebook;

import org.json.JSONObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken
{
    private static AccessToken current;

    private final Set<String> permissions;
    final JSONObject profile;
    private boolean revoked;

    public AccessToken(Collection<String> permissions, JSONObject profile)
    {
        this.permissions = new HashSet<>(permissions);
        this.profile = profile;
    }

    public static synchronized AccessToken getCurrentAccessToken()
    {
        return current;
    }

    /**
     * Only stores the token; the SDK also caches it and broadcasts the change.
     */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken)
    {
        current = accessToken;
    }

    synchronized boolean isValid()
    {
        return !revoked;
    }

    synchronized boolean hasPermission(String permission)
    {
        return permissions.contains(permission);
    }

    synchronized void revoke()
    {
        revoked = true;
        permissions.clear();
    }
}
