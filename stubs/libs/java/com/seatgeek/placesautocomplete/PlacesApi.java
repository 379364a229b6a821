// Stand-in for the places autocomplete library's HTTP client: asks the app's API server (the
// root of ApiUrls) instead of Google:
//   GET <root>places/autocomplete?input=<text>[&types=geocode|address|establishment]
//     -> {"status":"OK","predictions":[{"description":"...","place_id":"..."}, ...]}
//        ({"status":"ZERO_RESULTS","predictions":[]} when nothing matches)
//   GET <root>places/details?place_id=<id>
//     -> {"status":"OK","result":{"place_id":"...","name":"...","formatted_address":"...",
//         "geometry":{"location":{"lat":0.0,"lng":0.0}}}}   ({"status":"NOT_FOUND"} otherwise)
// Any other status, HTTP code or body is a failure. Calls block: run them off the main thread.
package com.seatgeek.placesautocomplete;

import com.seatgeek.placesautocomplete.model.AutocompleteResultType;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;
import com.seatgeek.placesautocomplete.model.PlaceGeometry;
import com.seatgeek.placesautocomplete.model.PlaceLocation;
import com.telvara.bumped.app.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

final class PlacesApi
{
    private PlacesApi()
    {
    }

    static List<Place> autocomplete(String input, AutocompleteResultType type) throws IOException, JSONException
    {
        // No API key is sent, while the library calls Google's Places web service with the key
        // that the view was given.
        String url = ApiUrls.ROOT_URL + "places/autocomplete?input=" + URLEncoder.encode(input, "UTF-8");
        if (type != null && type.getQueryParam() != null)
            url += "&types=" + type.getQueryParam();
        JSONObject reply = get(url);
        List<Place> places = new ArrayList<>();
        if ("ZERO_RESULTS".equals(reply.optString("status")))
            return places;
        checkStatus(reply);
        JSONArray predictions = reply.getJSONArray("predictions");
        for (int i = 0; i < predictions.length(); i++)
        {
            JSONObject prediction = predictions.getJSONObject(i);
            places.add(new Place(prediction.getString("description"), prediction.getString("place_id")));
        }
        return places;
    }

    static PlaceDetails details(String placeId) throws IOException, JSONException
    {
        JSONObject reply = get(ApiUrls.ROOT_URL + "places/details?place_id=" + URLEncoder.encode(placeId, "UTF-8"));
        checkStatus(reply);
        JSONObject result = reply.getJSONObject("result");
        JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
        return new PlaceDetails(result.optString("place_id", placeId), result.getString("name"),
                result.optString("formatted_address", null),
                new PlaceGeometry(new PlaceLocation(location.getDouble("lat"), location.getDouble("lng"))));
    }

    private static void checkStatus(JSONObject reply) throws IOException
    {
        if (!"OK".equals(reply.optString("status")))
            throw new IOException("Places look-up failed: " + reply.optString("status"));
    }

    private static JSONObject get(String url) throws IOException, JSONException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try
        {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("Places look-up failed: HTTP " + connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
                body.write(buffer, 0, n);
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        }
        finally
        {
            connection.disconnect();
        }
    }
}
