// Stand-in for Google Play services analytics' screen-view hit builder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class r
{
    /** Builds the screen-view hit. */
    public Map<String, String> a()
    {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
