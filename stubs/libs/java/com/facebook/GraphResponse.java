// Stand-in for the Facebook SDK's GraphResponse: the JSON answer of a Graph request, or its
// error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse
{
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    GraphResponse(JSONObject jsonObject, FacebookRequestError error)
    {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    /** Null when the request succeeded. */
    public FacebookRequestError getError()
    {
        return error;
    }

    public JSONObject getJSONObject()
    {
        return jsonObject;
    }
}
