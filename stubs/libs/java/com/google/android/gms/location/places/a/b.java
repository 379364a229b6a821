// Stand-in for Google Places' PlacePicker.IntentBuilder (short name b): builds the intent that
// opens the place picker screen (ui.PlacePickerActivity), after checking Google Play services
// (see common.b).
package com.google.android.gms.location.places.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;
import com.google.android.gms.location.places.ui.PlacePickerActivity;

public class b
{
    /** build(activity) */
    public Intent a(Activity activity) throws d, c
    {
        com.google.android.gms.common.b availability = com.google.android.gms.common.b.a();
        int status = availability.a(activity);
        if (status != 0)
        {
            if (availability.a(status))
                throw new d(status, "Google Play services need an update or must be enabled",
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
            throw new c(status);
        }
        return new Intent(activity, PlacePickerActivity.class);
    }
}
