// Stand-in for Google Places' place picker screen (PlacePickerActivity): a search field that
// suggests places from the app's API server (the places autocomplete stand-in); picking one looks
// up its details and returns its name and coordinates (extras: see PlacePicker). Back cancels.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.OnPlaceSelectedListener;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

public class PlacePickerActivity extends Activity implements OnPlaceSelectedListener, DetailsCallback
{
    private PlacesAutocompleteTextView search;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("Select a place");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        search = new PlacesAutocompleteTextView(this);
        search.setHint("Search for a place");
        search.setSingleLine(true);
        search.setOnPlaceSelectedListener(this);
        message = new TextView(this);
        root.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onPlaceSelected(Place place)
    {
        message.setText("Loading " + place.description + "...");
        search.getDetailsFor(place, this);
    }

    @Override
    public void onSuccess(PlaceDetails details)
    {
        // The place goes back as three plain extras that PlacePicker.getPlace reads, not as the
        // parcelled Place that Google's picker returns.
        setResult(RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_NAME, details.name)
                .putExtra(PlacePicker.EXTRA_LAT, details.geometry.location.lat)
                .putExtra(PlacePicker.EXTRA_LNG, details.geometry.location.lng));
        finish();
    }

    @Override
    public void onFailure(Throwable failure)
    {
        message.setText("Could not load this place. Try again.");
    }
}
