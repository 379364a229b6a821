// Stand-in for Google Play services' Status: the outcome code of a call (0 = success,
// 12501 = sign-in cancelled, 8 = internal error...).
package com.google.android.gms.common.api;

public final class Status
{
    public static final int SUCCESS = 0;
    public static final int INTERNAL_ERROR = 8;
    public static final int SIGN_IN_CANCELLED = 12501;

    private final int statusCode;

    public Status(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public boolean isSuccess()
    {
        return statusCode == SUCCESS;
    }

    @Override
    public String toString()
    {
        return "Status{statusCode=" + statusCode + "}";
    }
}
