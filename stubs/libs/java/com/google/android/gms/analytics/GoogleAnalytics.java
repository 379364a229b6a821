// Stand-in for Google Play services analytics' GoogleAnalytics: hands out trackers and counts the
// activities reported as started, all in memory.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics
{
    private static GoogleAnalytics instance;
    public final List<Activity> startedActivities = new ArrayList<>();

    public static synchronized GoogleAnalytics getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(int configResId)
    {
        return new Tracker(configResId);
    }

    public void reportActivityStart(Activity activity)
    {
        startedActivities.add(activity);
    }

    public void reportActivityStop(Activity activity)
    {
        startedActivities.remove(activity);
    }
}
