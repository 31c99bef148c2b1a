package com.pritavio.nhseller.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.List;
import java.util.Locale;

/**
 * One-shot location in AMap's shape. AMap's own service needs its servers, so the fix comes from
 * the platform LocationManager (network, then GPS) and the address from the Geocoder. The
 * listener is called once, on the main thread: with error code 0, the coordinates and the address,
 * or with a non-zero error code when there is no provider, no permission or no fix in time.
 */
public class GDLocationUtil {

    private static final long TIMEOUT_MILLIS = 30000;

    private static GDLocationUtil instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    Geocoder geocoder;

    public static synchronized GDLocationUtil getInstance() {
        if (instance == null) {
            instance = new GDLocationUtil();
        }
        return instance;
    }

    public void startOnceLocation(Context context, final AMapLocationListener listener) {
        Context app = context.getApplicationContext();
        if (geocoder == null) {
            geocoder = new Geocoder(app, Locale.getDefault());
        }
        new OnceLocation((LocationManager) app.getSystemService(Context.LOCATION_SERVICE), listener).start();
    }

    private class OnceLocation implements LocationListener, Runnable {
        private final LocationManager manager;
        private final AMapLocationListener listener;
        private boolean done;

        OnceLocation(LocationManager manager, AMapLocationListener listener) {
            this.manager = manager;
            this.listener = listener;
        }

        void start() {
            Location last = null;
            boolean requested = false;
            int error = AMapLocation.ERROR_CODE_FAILURE_LOCATION;
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                try {
                    if (manager == null || !manager.isProviderEnabled(provider)) {
                        continue;
                    }
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (last == null || location.getTime() > last.getTime())) {
                        last = location;
                    }
                    if (last == null) {
                        manager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                        requested = true;
                    }
                } catch (SecurityException e) {
                    // Coarse permission alone does not open GPS on older systems; try the other.
                    error = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
                }
            }
            if (last != null) {
                onLocationChanged(last);
            } else if (requested) {
                mainHandler.postDelayed(this, TIMEOUT_MILLIS);
            } else {
                fail(error, "定位失败");
            }
        }

        /**
         * The timeout.
         */
        @Override
        public void run() {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位超时");
        }

        @Override
        public void onLocationChanged(final Location location) {
            if (!finish()) {
                return;
            }
            // The Geocoder may go to the network, so it is asked off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final AMapLocation aMapLocation = new AMapLocation(location);
                    aMapLocation.setAddress(findAddress(location));
                    aMapLocation.setErrorCode(0);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLocationChanged(aMapLocation);
                        }
                    });
                }
            }).start();
        }

        private void fail(int errorCode, String errorInfo) {
            if (!finish()) {
                return;
            }
            final AMapLocation aMapLocation = new AMapLocation("");
            aMapLocation.setErrorCode(errorCode);
            aMapLocation.setErrorInfo(errorInfo);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationChanged(aMapLocation);
                }
            });
        }

        /**
         * Stops the updates and the timeout; false when the answer was already given.
         */
        private boolean finish() {
            if (done) {
                return false;
            }
            done = true;
            mainHandler.removeCallbacks(this);
            if (manager != null) {
                manager.removeUpdates(this);
            }
            return true;
        }

        // Declared for devices before API 30, where these methods have no default body.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * The Geocoder's address lines joined, or the coordinates when it knows no address.
     */
    private String findAddress(Location location) {
        try {
            if (Geocoder.isPresent()) {
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        sb.append(address.getAddressLine(i));
                    }
                    if (sb.length() > 0) {
                        return sb.toString();
                    }
                }
            }
        } catch (Exception e) {
            // No geocoder service or no network: fall back to the coordinates.
        }
        return String.format(Locale.US, "%.6f,%.6f", location.getLongitude(), location.getLatitude());
    }
}
