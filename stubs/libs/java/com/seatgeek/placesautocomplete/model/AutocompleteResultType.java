// Stand-in for the places autocomplete library's AutocompleteResultType: which kind of place the
// look-up returns (sent as the "types" query parameter).
package com.seatgeek.placesautocomplete.model;

public enum AutocompleteResultType
{
    GEOCODE("geocode"),
    ADDRESS("address"),
    ESTABLISHMENT("establishment"),
    NO_TYPE(null);

    private final String queryParam;

    AutocompleteResultType(String queryParam)
    {
        this.queryParam = queryParam;
    }

    public String getQueryParam()
    {
        return queryParam;
    }
}
