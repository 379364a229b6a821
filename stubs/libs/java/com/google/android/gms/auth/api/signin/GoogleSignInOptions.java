// Stand-in for Google Play services' GoogleSignInOptions: the scopes a Google sign-in asks for
// and whether it asks for the email address.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions
{
    /** The basic profile. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(
            new LinkedHashSet<>(Arrays.asList(new Scope("profile"))), false);

    private final Set<Scope> scopes;
    final boolean requestEmail;

    private GoogleSignInOptions(Set<Scope> scopes, boolean requestEmail)
    {
        this.scopes = scopes;
        this.requestEmail = requestEmail;
    }

    public Scope[] getScopeArray()
    {
        return scopes.toArray(new Scope[0]);
    }

    public static final class Builder
    {
        private final Set<Scope> scopes;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options)
        {
            scopes = new LinkedHashSet<>(options.scopes);
            requestEmail = options.requestEmail;
        }

        public Builder requestScopes(Scope scope, Scope... more)
        {
            scopes.add(scope);
            scopes.addAll(Arrays.asList(more));
            return this;
        }

        public Builder requestEmail()
        {
            scopes.add(new Scope("email"));
            requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build()
        {
            return new GoogleSignInOptions(new LinkedHashSet<>(scopes), requestEmail);
        }
    }
}
