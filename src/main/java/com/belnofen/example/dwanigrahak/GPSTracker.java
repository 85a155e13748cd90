package com.belnofen.example.dwanigrahak;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location, GPS first, else network.
 */
public class GPSTracker {

    private Context mContext;

    public GPSTracker(Context context) {
        mContext = context;
    }

    /**
     * Null when the device has no location, or the location permission is not granted.
     */
    public Location getLocation() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return loc != null ? loc : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException ex) {
            return null;
        }
    }
}
