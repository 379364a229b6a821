// Stand-in for the places autocomplete library's PlacesAutocompleteTextView: an
// AutoCompleteTextView that suggests places from the app's API server (see PlacesApi), reports
// when suggestions were published, hands the picked place to its listener and fetches a place's
// details.
package com.seatgeek.placesautocomplete;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.seatgeek.placesautocomplete.model.AutocompleteResultType;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import com.seatgeek.placesautocomplete.util.AbstractPlacesAdapterDelegate;
import com.seatgeek.placesautocomplete.util.OnPlacesResultPublishedListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlacesAutocompleteTextView extends AutoCompleteTextView
{
    private static final ExecutorService detailsWorker = Executors.newCachedThreadPool();

    private PlacesAutocompleteAdapter adapter;
    private OnPlaceSelectedListener placeSelectedListener;
    private OnPlacesResultPublishedListener resultPublishedListener;

    public PlacesAutocompleteTextView(Context context)
    {
        super(context);
        init();
    }

    /**
     * Attributes reach only AutoCompleteTextView: this stub reads no Google Maps API key or result
     * type from them, unlike the library's view, which takes both from its XML attributes.
     */
    public PlacesAutocompleteTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public PlacesAutocompleteTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        adapter = new PlacesAutocompleteAdapter(getContext(), new AbstractPlacesAdapterDelegate()
        {
            @Override
            public void onPublishResults()
            {
                if (resultPublishedListener != null)
                    resultPublishedListener.OnPlacesResultPublished();
            }
        });
        setAdapter(adapter);
        super.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (placeSelectedListener != null)
                    placeSelectedListener.onPlaceSelected(adapter.getItem(position));
            }
        });
    }

    public void setResultType(AutocompleteResultType resultType)
    {
        adapter.resultType = resultType;
    }

    public void setOnPlaceSelectedListener(OnPlaceSelectedListener listener)
    {
        placeSelectedListener = listener;
    }

    public void setOnPlacesResultPublishedListener(OnPlacesResultPublishedListener listener)
    {
        resultPublishedListener = listener;
    }

    /** Looks up the details of a place off the main thread; the callback runs on the main thread. */
    public void getDetailsFor(final Place place, final DetailsCallback callback)
    {
        final Handler main = new Handler(Looper.getMainLooper());
        detailsWorker.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    final PlaceDetails details = PlacesApi.details(place.place_id);
                    main.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onSuccess(details);
                        }
                    });
                }
                catch (final Exception e)
                {
                    main.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        });
    }
}
