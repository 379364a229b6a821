// Part of the API stand-in (see ApiServer): the place look-ups that the places autocomplete
// stand-in (stubs/libs/java/com/seatgeek/placesautocomplete/PlacesApi) asks for in Google's
// reply format, answered from the places of stubs/server/resources/places.tsv.
package apiserver;

import static apiserver.AccountApi.status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class PlacesApi
{
    /** The data file, relative to the project root (the working directory of runs and tests). */
    static final Path PLACES = Paths.get("stubs", "server", "resources", "places.tsv");

    private PlacesApi()
    {
    }

    static final class Place
    {
        final String id;
        final List<String> types;
        final String name;
        final String address;
        final double lat;
        final double lng;

        Place(String[] columns)
        {
            id = columns[0];
            types = Arrays.asList(columns[1].split(","));
            name = columns[2];
            address = columns[3];
            lat = Double.parseDouble(columns[4]);
            lng = Double.parseDouble(columns[5]);
        }

        String description()
        {
            return name + ", " + address;
        }
    }

    static List<Place> load() throws IOException
    {
        List<Place> places = new ArrayList<>();
        for (String line : Files.readAllLines(PLACES, StandardCharsets.UTF_8))
        {
            if (!line.isEmpty() && !line.startsWith("#"))
            {
                places.add(new Place(line.split("\t")));
            }
        }
        return places;
    }

    static void register(ApiServer server) throws IOException
    {
        List<Place> places = load();
        // Places whose "name, address" contains the input (any case), of the asked type if any.
        server.on("places/autocomplete", call -> {
            String input = call.get("input").trim().toLowerCase(Locale.ROOT);
            String type = call.get("types");
            if (input.isEmpty())
            {
                return status("INVALID_REQUEST");
            }
            JSONArray predictions = new JSONArray();
            for (Place place : places)
            {
                // Google's autocomplete ranks its predictions and matches on words and prefixes,
                // but this stub keeps every place whose "name, address" holds the input anywhere,
                // in file order, and its predictions carry only description and place_id.
                if (place.description().toLowerCase(Locale.ROOT).contains(input) && (type.isEmpty() || place.types.contains(type)))
                {
                    predictions.put(new JSONObject().put("description", place.description()).put("place_id", place.id));
                }
            }
            return status(predictions.length() == 0 ? "ZERO_RESULTS" : "OK").put("predictions", predictions);
        });
        server.on("places/details", call -> {
            for (Place place : places)
            {
                if (place.id.equals(call.get("place_id")))
                {
                    return status("OK").put("result", details(place));
                }
            }
            return status("NOT_FOUND");
        });
    }

    private static JSONObject details(Place place) throws JSONException
    {
        JSONObject location = new JSONObject().put("lat", place.lat).put("lng", place.lng);
        // Google's details result holds many more fields, such as a viewport under geometry, but
        // this stub gives only these four.
        return new JSONObject().put("place_id", place.id).put("name", place.name)
                .put("formatted_address", place.address).put("geometry", new JSONObject().put("location", location));
    }
}
