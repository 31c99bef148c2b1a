/*
 * Reports whether the device can give a location at all, counting either the satellite or the
 * network provider as enough.
 */
package com.library.utils;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtil {

    /**
     * True when GPS or network location is switched on.
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getSystemService can return null; that case is reported as location switched off.
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
