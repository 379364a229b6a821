// Stand-in for Google Places' PlacePicker: reads the place that the place picker screen
// (PlacePickerActivity) returned. The result intent carries the extras "place_name" (String),
// "place_lat" and "place_lng" (double). Its IntentBuilder builds the intent that opens that
// screen, after checking Google Play services (see common.GoogleApiAvailability).
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlacePicker
{
    public static final String EXTRA_NAME = "place_name";
    public static final String EXTRA_LAT = "place_lat";
    public static final String EXTRA_LNG = "place_lng";

    private PlacePicker()
    {
    }

    /** Null when the intent holds no place. */
    public static Place getPlace(Intent intent, Context context)
    {
        if (intent == null || !intent.hasExtra(EXTRA_NAME))
            return null;
        return new Place(intent.getStringExtra(EXTRA_NAME),
                new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0)));
    }

    public static class IntentBuilder
    {
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException
        {
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            int status = availability.isGooglePlayServicesAvailable(activity);
            if (status != 0)
            {
                if (availability.isUserResolvableError(status))
                    throw new GooglePlayServicesRepairableException(status,
                            "Google Play services need an update or must be enabled",
                            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
                throw new GooglePlayServicesNotAvailableException(status);
            }
            // This opens the app's own PlacePickerActivity, while Google's IntentBuilder gives an
            // intent for the picker screen inside Google Play services.
            return new Intent(activity, PlacePickerActivity.class);
        }
    }
}
