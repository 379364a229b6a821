// Stand-in for Google Play services' GcmListenerService: a plain Service that takes each push as a
// start intent and hands it to onMessageReceived on a worker thread, one at a time.
// A push is delivered with startService(intent), the intent's extras being the message data plus
// "from" (the sender, e.g. "/topics/bpnevets" for a topic message); the action, when set, is
// "com.google.android.c2dm.intent.RECEIVE".
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmListenerService extends Service
{
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** Called on a worker thread for each received message. */
    public abstract void onMessageReceived(String from, Bundle data);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId)
    {
        final Bundle data = intent != null && intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        final String from = data.getString("from");
        data.remove("from");
        final Handler main = new Handler(Looper.getMainLooper());
        worker.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    onMessageReceived(from, data);
                }
                finally
                {
                    main.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            stopSelf(startId);
                        }
                    });
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onDestroy()
    {
        worker.shutdown();
        super.onDestroy();
    }
}
