// Stand-in for the Facebook SDK's GraphResponse (short name ar): the JSON answer of a Graph
// request, or its error.
package com.facebook;

import org.json.JSONObject;

public class ar
{
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    ar(JSONObject jsonObject, FacebookRequestError error)
    {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    /** getError(): null when the request succeeded. */
    public FacebookRequestError a()
    {
        return error;
    }

    public JSONObject getJSONObject()
    {
        return jsonObject;
    }
}
