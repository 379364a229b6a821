// Stand-in for the places autocomplete library's adapter: filters by asking PlacesApi for
// suggestions on the filter's worker thread, shows them, then tells its delegate.
package com.seatgeek.placesautocomplete;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.seatgeek.placesautocomplete.model.AutocompleteResultType;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.util.AbstractPlacesAdapterDelegate;

import java.util.List;

class PlacesAutocompleteAdapter extends ArrayAdapter<Place>
{
    private final AbstractPlacesAdapterDelegate delegate;
    volatile AutocompleteResultType resultType = AutocompleteResultType.ADDRESS;

    private final Filter filter = new Filter()
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            FilterResults results = new FilterResults();
            if (constraint == null)
                return results;
            try
            {
                List<Place> places = PlacesApi.autocomplete(constraint.toString(), resultType);
                results.values = places;
                results.count = places.size();
            }
            catch (Exception e)
            {
                Log.e("PlacesAutocomplete", "Places autocomplete failed", e);
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            setNotifyOnChange(false);
            clear();
            if (results.values != null)
                addAll((List<Place>) results.values);
            notifyDataSetChanged();
            delegate.onPublishResults();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue)
        {
            return ((Place) resultValue).description;
        }
    };

    PlacesAutocompleteAdapter(Context context, AbstractPlacesAdapterDelegate delegate)
    {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.delegate = delegate;
    }

    @Override
    public Filter getFilter()
    {
        return filter;
    }
}
