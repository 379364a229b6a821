// Stand-in for Google Play services' GcmPubSub: subscribes a registration token to topics,
// keeping the subscriptions in memory.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GcmPubSub
{
    private static GcmPubSub instance;
    private final Map<String, Set<String>> subscriptions = new HashMap<>();

    public static synchronized GcmPubSub getInstance(Context context)
    {
        if (instance == null)
            instance = new GcmPubSub();
        return instance;
    }

    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException
    {
        if (registrationToken == null || registrationToken.isEmpty())
            throw new IllegalArgumentException("Invalid appInstanceToken: " + registrationToken);
        if (topic == null || !topic.matches("/topics/[a-zA-Z0-9-_.~%]{1,900}"))
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        Set<String> topics = subscriptions.get(registrationToken);
        if (topics == null)
        {
            topics = new LinkedHashSet<>();
            subscriptions.put(registrationToken, topics);
        }
        // Only recorded in memory and lost with the process; the real call registers the
        // subscription with the GCM servers.
        topics.add(topic);
    }

    /** The topics a token is subscribed to. */
    public synchronized Set<String> getTopics(String registrationToken)
    {
        Set<String> topics = subscriptions.get(registrationToken);
        return topics == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(topics);
    }
}
