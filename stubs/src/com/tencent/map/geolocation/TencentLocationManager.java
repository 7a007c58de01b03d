// Stands in for the Tencent location SDK's TencentLocationManager, handing on to the platform:
// every interval the newest last-known fix of the enabled providers (android.location
// .LocationManager) is looked up off the main thread, city and district come from
// android.location.Geocoder, and the result is delivered to the listener on the looper it was
// registered with, until removeUpdates. Nothing is located before the user agreed to privacy.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TencentLocationManager {
    private static final int ERROR_NO_FIX = 404;
    private static final int ERROR_NO_PRIVACY_AGREEMENT = 1;

    private static volatile boolean userAgreePrivacy;
    private static TencentLocationManager instance;

    private final Context context;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "TencentLocation");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<TencentLocationListener, Updates> updates = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    /**
     * Returns 0 when updates start; the first one follows at once, then one per interval.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        if (!userAgreePrivacy) {
            Log.w("TencentLocation", "location requested before the user agreed to privacy");
            return ERROR_NO_PRIVACY_AGREEMENT;
        }
        removeUpdates(listener);
        Updates u = new Updates(request, listener, new Handler(looper != null ? looper : Looper.getMainLooper()));
        synchronized (updates) {
            updates.put(listener, u);
        }
        u.handler.post(u);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Updates u;
        synchronized (updates) {
            u = updates.remove(listener);
        }
        if (u != null) {
            u.handler.removeCallbacks(u);
        }
    }

    /**
     * No foreground service is started here, so there is none to stop.
     */
    public void disableForegroundLocation(boolean removeNotification) {
    }

    private boolean isActive(Updates u) {
        synchronized (updates) {
            return updates.get(u.listener) == u;
        }
    }

    private TencentLocation locate(boolean withAddress) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Unlike the Tencent SDK, which works out a fresh position itself, this stub only
            // reads each enabled platform provider's last-known fix and never requests a new one,
            // so a device with no cached fix gets ERROR_NO_FIX on every round.
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            Log.w("TencentLocation", e);
        }
        if (best == null) {
            return null;
        }
        String city = null;
        String district = null;
        if (withAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
                    district = address.getSubLocality() != null ? address.getSubLocality() : address.getSubAdminArea();
                }
            } catch (Exception e) {
                Log.w("TencentLocation", e);
            }
        }
        return new TencentLocation(best.getLatitude(), best.getLongitude(), city, district);
    }

    private class Updates implements Runnable {
        final TencentLocationRequest request;
        final TencentLocationListener listener;
        final Handler handler;

        Updates(TencentLocationRequest request, TencentLocationListener listener, Handler handler) {
            this.request = request;
            this.listener = listener;
            this.handler = handler;
        }

        @Override
        public void run() {
            worker.execute(() -> {
                // Unlike the Tencent SDK, whose request levels select different amounts of address
                // detail, this stub treats every level above 0 the same way: it fills in only city
                // and district from the Geocoder.
                TencentLocation location = locate(request.getRequestLevel() > 0);
                handler.post(() -> {
                    if (!isActive(this)) {
                        return;
                    }
                    if (location != null) {
                        listener.onLocationChanged(location, 0, "OK");
                    } else {
                        listener.onLocationChanged(null, ERROR_NO_FIX, "no last known location");
                    }
                    if (isActive(this)) {
                        handler.postDelayed(this, request.getInterval());
                    }
                });
            });
        }
    }
}
