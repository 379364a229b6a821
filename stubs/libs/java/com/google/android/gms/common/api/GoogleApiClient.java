// Stand-in for Google Play services' GoogleApiClient: holds the APIs and options a screen uses.
// An auto-managed client connects when built; when Google Play services are not available (see
// GoogleApiAvailability) its connection-failed listeners get the ConnectionResult on the main
// thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleApiClient
{
    public interface OnConnectionFailedListener
    {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final Map<Api<?>, Object> apis;
    private final List<OnConnectionFailedListener> failedListeners;
    private boolean connected;

    private GoogleApiClient(Context context, Map<Api<?>, Object> apis, List<OnConnectionFailedListener> failedListeners)
    {
        this.context = context;
        this.apis = apis;
        this.failedListeners = failedListeners;
    }

    public Context getContext()
    {
        return context;
    }

    /** The options this client was built with for the given API, or null. */
    @SuppressWarnings("unchecked")
    public <O> O getApiOptions(Api<O> api)
    {
        return (O) apis.get(api);
    }

    public boolean isConnected()
    {
        return connected;
    }

    public void connect()
    {
        final int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // The flag is set before connect returns, while the real connect finishes later and
        // reports through callbacks.
        connected = status == ConnectionResult.SUCCESS;
        if (!connected)
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    for (OnConnectionFailedListener listener : failedListeners)
                        listener.onConnectionFailed(new ConnectionResult(status));
                }
            });
        }
    }

    public void disconnect()
    {
        connected = false;
    }

    public static final class Builder
    {
        private final Context context;
        private final Map<Api<?>, Object> apis = new HashMap<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
        private boolean autoManage;

        public Builder(Context context)
        {
            this.context = context;
        }

        /** Connects the client as soon as it is built; failures go to the listener. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener)
        {
            // The activity is ignored: the client connects once in build and never follows the
            // activity's start and stop as the real auto-manage does.
            autoManage = true;
            failedListeners.add(listener);
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options)
        {
            apis.put(api, options);
            return this;
        }

        /** For an API without options */
        public Builder addApi(Api<?> api)
        {
            apis.put(api, null);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
        {
            if (!failedListeners.contains(listener))
                failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build()
        {
            GoogleApiClient client = new GoogleApiClient(context, apis, failedListeners);
            if (autoManage)
                client.connect();
            return client;
        }
    }
}
