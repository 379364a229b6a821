// Stand-in for Google Places' PlacePicker (short name a_2): reads the place that the place picker
// screen (ui.PlacePickerActivity) returned. The result intent carries the extras
// "place_name" (String), "place_lat" and "place_lng" (double).
package com.google.android.gms.location.places.a;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

public final class a_2
{
    public static final String EXTRA_NAME = "place_name";
    public static final String EXTRA_LAT = "place_lat";
    public static final String EXTRA_LNG = "place_lng";

    private a_2()
    {
    }

    /** getPlace(intent, context): null when the intent holds no place. */
    public static com.google.android.gms.location.places.a_2 a(Intent intent, Context context)
    {
        if (intent == null || !intent.hasExtra(EXTRA_NAME))
            return null;
        return new com.google.android.gms.location.places.a_2(intent.getStringExtra(EXTRA_NAME),
                new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0)));
    }
}
