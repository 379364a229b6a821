// Stand-in for Google Maps' CameraUpdateFactory (short name b).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class b
{
    private b()
    {
    }

    /** newCameraPosition(position) */
    public static CameraUpdate a(CameraPosition position)
    {
        return new CameraUpdate(position);
    }
}
