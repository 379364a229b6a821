package com.telvara.bumped.network;

import com.a.a.a.j;
import com.a.a.f;
import com.a.a.m;
import com.a.a.o;
import com.a.a.p;
import com.a.a.u;
import com.a.a.v;
import com.a.a.w;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the whole response body into a JSONObject. The caller's headers map is held and returned
 * as given.
 */
public class JsonRequest extends p
{

	private w<JSONObject> listener;
	private Map<String, String> headers;

	public JsonRequest(int method, String url, Map<String, String> headers, w<JSONObject> listener, v errorListener)
	{
		super(method, url, errorListener);

		this.listener = listener;
		this.headers = headers;
		this.a(new f(30000, 3, 1f));
	}

	@Override
	protected u<JSONObject> a(m response)
	{
		u<JSONObject> result;
		try
		{
			String jsonString = new String(response.b, j.a(response.c));
			result = u.a(new JSONObject(jsonString), j.a(response));
		}
		catch (UnsupportedEncodingException e)
		{
			// Both an unknown charset and invalid JSON become an error result wrapping the
			// exception instead of being thrown.
			result = u.a(new o(e));
		}
		catch (JSONException e1)
		{
			result = u.a(new o(e1));
		}
		return result;
	}

	@Override
	protected void b(Object response)
	{
		// The cast relies on the parse step having produced a JSONObject.
		deliverJson((JSONObject) response);
	}

	protected void deliverJson(JSONObject response)
	{
		listener.a(response);
	}

	@Override
	protected Map<String, String> m()
	{
		return headers;
	}
}
