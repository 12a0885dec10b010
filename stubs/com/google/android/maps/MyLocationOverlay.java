// Stand-in for Google Maps v1 (an add-on that can't be had here): the device's own location, taken from
// Android's LocationManager (GPS). Nothing is drawn.
package com.google.android.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class MyLocationOverlay extends Overlay implements LocationListener {
    private final LocationManager locationManager;
    private final List<Runnable> onFirstFix = new ArrayList<Runnable>();
    private Location lastFix;

    public MyLocationOverlay(Context context, MapView mapView) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean enableMyLocation() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        return true;
    }

    public void disableMyLocation() {
        locationManager.removeUpdates(this);
    }

    public GeoPoint getMyLocation() {
        if (lastFix == null) {
            return null;
        }
        return new GeoPoint((int) (lastFix.getLatitude() * 1e6), (int) (lastFix.getLongitude() * 1e6));
    }

    /** Runs the runnable at the first fix, or at once when there is one already. */
    public boolean runOnFirstFix(Runnable runnable) {
        if (lastFix != null) {
            runnable.run();
            return true;
        }
        onFirstFix.add(runnable);
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastFix = location;
        for (Runnable runnable : onFirstFix) {
            runnable.run();
        }
        onFirstFix.clear();
    }
}
