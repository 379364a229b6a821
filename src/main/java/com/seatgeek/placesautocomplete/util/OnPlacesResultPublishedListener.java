/*
 * Listener interface declaring a single no-argument callback that returns nothing.
 */
package com.seatgeek.placesautocomplete.util;

public interface OnPlacesResultPublishedListener {
    public void OnPlacesResultPublished();
}
