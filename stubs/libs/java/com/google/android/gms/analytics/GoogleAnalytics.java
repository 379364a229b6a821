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

    /** Reports an activity as started. */
    public void a(Activity activity)
    {
        startedActivities.add(activity);
    }

    /** Reports an activity as stopped. */
    public void c(Activity activity)
    {
        startedActivities.remove(activity);
    }
}
