// Stand-in for the Facebook SDK's GraphRequest.GraphJSONObjectCallback (short name ai).
package com.facebook;

import org.json.JSONObject;

public interface ai
{
    /** onCompleted(object, response): object is null when the request failed. */
    void a(JSONObject object, ar response);
}
