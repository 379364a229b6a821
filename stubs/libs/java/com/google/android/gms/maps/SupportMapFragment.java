// Stand-in for Google Maps' SupportMapFragment: a fragment showing a plain map (markers drawn as
// pins around the camera's point, Web Mercator scale at the camera's zoom) whose GoogleMap it
// hands to a callback on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class SupportMapFragment extends Fragment
{
    private GoogleMap map;
    private OnMapReadyCallback pendingCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        MapView view = new MapView(inflater.getContext());
        map = new GoogleMap(view);
        view.map = map;
        if (pendingCallback != null)
            getMapAsync(pendingCallback);
        pendingCallback = null;
        return view;
    }

    public void getMapAsync(final OnMapReadyCallback callback)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                // Only one callback can wait here, so a second call made before the view exists
                // replaces the first, while Google Maps calls every callback it was given.
                if (map != null)
                    callback.onMapReady(map);
                else
                    pendingCallback = callback;
            }
        });
    }

    static final class MapView extends View
    {
        GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;

        MapView(Context context)
        {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            setBackgroundColor(Color.rgb(232, 228, 218));
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);
            CameraPosition camera = map.getCameraPosition();
            for (MarkerOptions marker : map.getMarkers())
            {
                LatLng at = marker.getPosition();
                float x = getWidth() / 2f;
                float y = getHeight() / 2f;
                if (camera != null && camera.target != null && at != null)
                {
                    // Only the target and the zoom change the drawing, and tilt and bearing are
                    // ignored, while Google Maps tilts and rotates the map by them.
                    double pixelsPerUnit = 256 * Math.pow(2, camera.zoom) * density;
                    x += (float) ((at.longitude - camera.target.longitude) / 360 * pixelsPerUnit);
                    y -= (float) ((mercatorY(at.latitude) - mercatorY(camera.target.latitude)) * pixelsPerUnit);
                }
                paint.setColor(Color.rgb(219, 68, 55));
                canvas.drawCircle(x, y - 12 * density, 8 * density, paint);
                canvas.drawLine(x, y - 12 * density, x, y, paint);
                if (marker.getTitle() != null)
                {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(14 * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(marker.getTitle(), x, y - 24 * density, paint);
                }
            }
        }

        private static double mercatorY(double latitude)
        {
            double sin = Math.sin(Math.toRadians(latitude));
            return Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }
    }
}
