// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (short name c):
// Google Play services are missing and cannot be fixed by the user.
package com.google.android.gms.common;

public class c extends Exception
{
    public final int errorCode;

    public c(int errorCode)
    {
        super("Google Play services not available: " + errorCode);
        this.errorCode = errorCode;
    }
}
