/*
 * Volley HTTP stack that keeps HurlStack's request handling but opens each connection through
 * OkHttp's URL factory. The no-argument constructor uses a new default OkHttpClient, and a null
 * client is rejected at construction.
 */
package com.telvara.bumped.network;

import com.android.volley.toolbox.HurlStack;

import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

public class OkHttpStack extends HurlStack
{
    private final OkUrlFactory okUrlFactory;

    public OkHttpStack()
    {
        this(new OkHttpClient());
    }

    public OkHttpStack(OkHttpClient client)
    {
        if (client == null)
        {
            throw new NullPointerException("Client must not be null.");
        }
        this.okUrlFactory = new OkUrlFactory(client);
    }

    @Override
    protected HttpURLConnection createConnection(URL url)
    {
        return okUrlFactory.open(url);
    }
}
