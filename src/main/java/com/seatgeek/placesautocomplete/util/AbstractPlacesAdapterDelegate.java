/*
 * Callback interface whose implementers supply one no-argument, void method, onPublishResults.
 */
package com.seatgeek.placesautocomplete.util;

public interface AbstractPlacesAdapterDelegate {
    public void onPublishResults();
}
