// Stand-in for Google Play services analytics' Tracker: keeps the screen name and every hit sent
// in memory.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker
{
    public final int configResId;
    public final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    Tracker(int configResId)
    {
        this.configResId = configResId;
    }

    /** Sets the screen name that the next hits carry. */
    public void setScreenName(String screenName)
    {
        this.screenName = screenName;
    }

    /** Sends a hit built by a hit builder. */
    public void send(Map<String, String> hit)
    {
        Map<String, String> sent = new HashMap<>(hit);
        sent.put("&cd", screenName);
        // Hits are only kept in this list; the real Tracker dispatches them to Google Analytics.
        hits.add(sent);
    }
}
