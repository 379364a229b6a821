// Stand-in for Google Play services' ConnectionResult: the status code of a failed connection to
// Google Play services.
package com.google.android.gms.common;

public final class ConnectionResult
{
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SERVICE_INVALID = 9;

    private final int statusCode;

    public ConnectionResult(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public int getErrorCode()
    {
        return statusCode;
    }

    @Override
    public String toString()
    {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
