// Stand-in for the Facebook SDK's GraphRequest: answers from the access token's profile instead
// of graph.facebook.com. Known requests: GET /me (the asked "fields", or id and name; email only
// with the "email" permission) and DELETE /me/permissions (revokes the token: {"success":true}).
// Others, and any request with a missing or revoked token, answer with an error. The callback
// runs later on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest
{
    public interface Callback
    {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback
    {
        /** object is null when the request failed. */
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback)
    {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback)
    {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback()
        {
            @Override
            public void onCompleted(GraphResponse response)
            {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public void setParameters(Bundle parameters)
    {
        this.parameters = parameters;
    }

    /**
     * The answer is built at once on the calling thread, so a DELETE revokes the token before this
     * returns, and only the callback is deferred; the SDK runs the request in the background and
     * returns a GraphRequestAsyncTask.
     */
    public void executeAsync()
    {
        final GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (callback != null)
                    callback.onCompleted(response);
            }
        });
    }

    private GraphResponse execute()
    {
        if (accessToken == null || !accessToken.isValid())
            return new GraphResponse(null, new FacebookRequestError(190, "OAuthException", "Error validating access token"));
        String path = graphPath.replaceAll("^/+|/+$", "");
        try
        {
            if (path.equals("me") && httpMethod == HttpMethod.GET)
                return new GraphResponse(meFields(), null);
            if (path.equals("me/permissions") && httpMethod == HttpMethod.DELETE)
            {
                accessToken.revoke();
                return new GraphResponse(new JSONObject().put("success", true), null);
            }
        }
        catch (JSONException e)
        {
            return new GraphResponse(null, new FacebookRequestError(1, "GraphMethodException", e.getMessage()));
        }
        return new GraphResponse(null, new FacebookRequestError(100, "GraphMethodException",
                "Unsupported " + httpMethod + " request to /" + path));
    }

    private JSONObject meFields() throws JSONException
    {
        String fields = parameters.getString("fields", "id,name");
        JSONObject out = new JSONObject();
        for (String field : fields.split(","))
        {
            // A field such as picture.type(large) is cut to picture and the stored profile value
            // is returned whole, whereas the Graph API applies such modifiers.
            String name = field.trim().split("[.({]")[0];
            if (name.equals("email") && !accessToken.hasPermission("email"))
                continue;
            if (accessToken.profile.has(name))
                out.put(name, accessToken.profile.get(name));
        }
        if (accessToken.profile.has("id"))
            out.put("id", accessToken.profile.get("id"));
        return out;
    }
}
