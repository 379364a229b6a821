/*
 * Volley request that decodes the response body with the charset named in the response headers,
 * parses it as one JSON object and hands it to the success listener. A bad charset or malformed
 * JSON becomes a ParseError for the error listener instead.
 */
package com.telvara.bumped.network;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the whole response body into a JSONObject. The caller's params map is held and returned
 * as given.
 */
public class JsonRequest extends Request
{

	private Response.Listener<JSONObject> listener;
	private Map<String, String> params;

	public JsonRequest(int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		super(method, url, errorListener);

		this.listener = listener;
		this.params = params;
		// 30 s timeout, up to 3 retries and a backoff multiplier of 1, so every attempt gets the
		// same 30 s.
		this.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1f));
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response)
	{
		Response<JSONObject> result;
		try
		{
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			// The cache headers are parsed as well, so Volley can cache the response according to
			// those headers.
			result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		}
		catch (UnsupportedEncodingException e)
		{
			result = Response.error(new ParseError(e));
		}
		catch (JSONException e1)
		{
			result = Response.error(new ParseError(e1));
		}
		return result;
	}

	@Override
	protected void deliverResponse(Object response)
	{
		// The value here is the object that parseNetworkResponse put into a successful Response,
		// so the cast holds.
		deliverJson((JSONObject) response);
	}

	protected void deliverJson(JSONObject response)
	{
		listener.onResponse(response);
	}

	@Override
	protected Map<String, String> getParams()
	{
		// Volley encodes this map as the body of POST and PUT requests.
		return params;
	}
}
