// Stand-in for play-services-maps' MapView: the real renderer needs the Google Play services app.
// This plain view hands out a map once created and resumed, and draws its markers as dots.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;
    private boolean resumed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE53935);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this);
    }

    public void onResume() {
        resumed = true;
        deliver();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        waiting.clear();
    }

    /** The callback gets the map on the main thread, once the view is created and resumed. */
    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (resumed) {
            deliver();
        }
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                while (!waiting.isEmpty()) {
                    waiting.remove(0).onMapReady(map);
                }
            }
        });
    }

    /** Web Mercator around the camera target: 256 dp per world width at zoom 0. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (map == null || map.camera == null) {
            return;
        }
        double scale = 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.camera.zoom);
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (MarkerOptions marker : map.markers) {
            double x = worldX(marker.getPosition()) - worldX(map.camera.target);
            double y = worldY(marker.getPosition()) - worldY(map.camera.target);
            canvas.drawCircle(getWidth() / 2f + (float) (x * scale), getHeight() / 2f + (float) (y * scale), radius, paint);
        }
    }

    private static double worldX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
