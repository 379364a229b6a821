// Stand-in for Google Play services' GoogleApiAvailability: tells whether Google
// Play services can be used and builds the dialog that offers to fix it.
//
// Setting: the system property "bumped.playservices.status" holds the ConnectionResult code
// that this device answers (an int; 0 = SUCCESS, 1 = SERVICE_MISSING, 2 = update required,
// 3 = disabled, 9 = invalid). Without it the stand-in services (gcm, iid, sign-in, maps)
// count as installed and the answer is SUCCESS.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class GoogleApiAvailability
{
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance()
    {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context)
    {
        return Integer.getInteger("bumped.playservices.status", ConnectionResult.SUCCESS);
    }

    public boolean isUserResolvableError(int errorCode)
    {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED
                || errorCode == ConnectionResult.SERVICE_INVALID;
    }

    /** Offers the Play Store page of the services. */
    public Dialog getErrorDialog(final Activity activity, int errorCode, final int requestCode)
    {
        String message;
        if (errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
            message = "This app won't run unless you update Google Play services.";
        else if (errorCode == ConnectionResult.SERVICE_DISABLED)
            message = "This app won't run unless you enable Google Play services.";
        else
            message = "This app won't run without Google Play services, which are missing from your phone.";
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage(message)
                .setPositiveButton("Get Google Play services", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Opens the Play Store page for every code, even disabled services, where
                        // the real dialog sends the user to system settings to enable them.
                        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.gms")), requestCode);
                    }
                })
                .create();
    }
}
