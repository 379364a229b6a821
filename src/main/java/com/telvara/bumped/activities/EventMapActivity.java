/*
 * Shows an event's location on a Google map. onCreate reads the coordinates, the place name and
 * the event name from the intent, sets up the toolbar and requests the map from the fragment
 * asynchronously. onMapReady then reverse-geocodes the coordinates and, when no place name was
 * passed, builds one from the address parts. It adds a marker at the given coordinates and centres
 * the camera at zoom 14. Any exception on that path falls back to the raw coordinates for both the
 * marker and the camera. A screen view goes to analytics in onCreate, and start and stop are
 * reported in onStart and onStop.
 */
package com.telvara.bumped.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.telvara.bumped.R;
import com.telvara.bumped.app.BAppController;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

public class EventMapActivity extends android.support.v7.app.AppCompatActivity implements OnMapReadyCallback {

    private SharedPreferences prefs;
    private double latitude;
    private double longitude;
    private String locName;
    private String eventName;
    private String appName = "Bumped";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_map);
        prefs = BAppController.getPreferences(this);
        Intent intent = getIntent();
        // Missing extras default to 0.0, which would put the marker at latitude 0, longitude 0.
        latitude = intent.getDoubleExtra("latitude", 0.0);
        longitude= intent.getDoubleExtra("longitude", 0.0);
        locName = intent.getStringExtra("loc_name");
        // May be null if the extra is absent; the toolbar title then shows nothing.
        eventName = intent.getStringExtra("event_name");
        Toolbar toolbarTop = (Toolbar)findViewById(R.id.toolbar_event_map);
        if(toolbarTop != null)
        {
            toolbarTop.getMenu().clear();
            toolbarTop.setTitle("");
            setSupportActionBar(toolbarTop);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView title = (TextView)toolbarTop.findViewById(R.id.toolbar_event_map_title);
            title.setText(eventName);
            toolbarTop.setNavigationOnClickListener(new EventMapBackListener(this));
        }

        SupportMapFragment mapFragment =(SupportMapFragment) getSupportFragmentManager().findFragmentById (R.id.map);
        // The map is not ready yet; this activity receives it later in onMapReady.
        mapFragment.getMapAsync(this);
        com.google.android.gms.analytics.Tracker tracker;
        tracker = ((BAppController)getApplication()).getTracker();
        tracker.setScreenName("Event Map "+prefs.getString("logged_in_user_name",""));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onBackPressed()
    {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        try
        {
            if(googleMap != null)
            {
                Geocoder coder = new Geocoder(EventMapActivity.this, Locale.getDefault());
                List<Address> address;
                // Only the first match is requested. If the geocoder returns none, get(0) throws
                // and the catch places the marker and the camera at the raw coordinates.
                address = coder.getFromLocation(latitude, longitude, 1);

                Address location=address.get(0);
                // The camera targets the geocoded address's coordinates, while the marker below
                // uses the event's own coordinates, so the two need not coincide exactly.
                LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());

                // A name is built only when none was passed, whether null or empty.
                if("".equals(locName) || locName == null)
                {
                    String commaOne = "";
                    String commaTwo = "";
                    String commaThree = "";

                    if(location.getMaxAddressLineIndex() > 0)
                        commaOne = location.getAddressLine(0)+",";

                    if(location.getSubLocality() != null)
                        commaTwo = location.getSubLocality()+",";

                    if(address.get(0).getLocality() != null)
                        commaThree = address.get(0).getLocality()+",";

                    locName = commaOne+commaThree+commaTwo+location.getCountryName();
                }

                // The marker title is locName, either the name that was passed in or the one just
                // built.
                googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(locName));

                // Zoom 14 with zero tilt and zero bearing gives a flat, north-up view centred on
                // the address.
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(loc).zoom(14.0F).tilt(0.0F).bearing(0.0F).build()));

            }
        }
        catch (Exception e)
        {
            // A failed geocode is logged, and the map still shows the event's own coordinates.
            e.printStackTrace();
            googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(locName));
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(14.0F).tilt(0.0F).bearing(0.0F).build()));
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
