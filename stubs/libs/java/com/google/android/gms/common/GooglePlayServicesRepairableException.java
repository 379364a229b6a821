// Stand-in for Google Play services' GooglePlayServicesRepairableException: Google Play
// services need an action of the user (install, update, enable) first.
package com.google.android.gms.common;

import android.content.Intent;

public class GooglePlayServicesRepairableException extends Exception
{
    private final int connectionStatusCode;
    private final Intent intent;

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message, Intent intent)
    {
        super(message);
        this.connectionStatusCode = connectionStatusCode;
        this.intent = intent;
    }

    public int getConnectionStatusCode()
    {
        return connectionStatusCode;
    }

    /** The intent that lets the user repair Google Play services. */
    public Intent getIntent()
    {
        return new Intent(intent);
    }
}
