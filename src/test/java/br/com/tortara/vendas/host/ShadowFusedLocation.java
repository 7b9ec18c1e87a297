/*
 * Test shadow that stands in for the fused location client by relaying every callback registration
 * to the GPS provider of Robolectric's LocationManager. It keeps a map from each caller's callback
 * to the listener that wraps it, so removeLocationUpdates can find the exact listener to
 * unregister. The constructor must run before either method, because it is the only place the
 * manager is set. Both methods return an already-completed successful Task.
 */
package br.com.tortara.vendas.host;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The fused location provider of Google Play services, which the host lacks: its updates come
 * from the device's GPS provider (Robolectric's LocationManager), where the host sets the
 * location. A fix already known is delivered right after the request, as a device soon would.
 */
@Implements(value = FusedLocationProviderClient.class, isInAndroidSdk = false)
public class ShadowFusedLocation {

    /**
     * Looked up by removeLocationUpdates, and read by the posted first fix to tell whether its
     * request is still the live one for that callback.
     */
    private final Map<LocationCallback, LocationListener> ouvintes = new HashMap<>();
    private LocationManager gps;

    @Implementation
    protected void __constructor__(Context context) {
        // Set only here; requestLocationUpdates and removeLocationUpdates read it without a null
        // check.
        gps = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // Uses the caller's looper, else the current thread's, else the main one. For example, a
        // call from a thread with no Looper and a null argument gets the main looper.
        Looper l = looper != null ? looper : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        // Each fix reaches the callback as a one-element LocationResult.
        LocationListener ouvinte = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        ouvintes.put(callback, ouvinte);
        // A minimum distance of 0 lets every fix through however near it is; only the request's
        // interval limits delivery.
        gps.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, ouvinte, l);
        Location conhecida = gps.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (conhecida != null) {
            // The known fix is posted, not delivered inline, so it arrives on the chosen looper
            // after this method has returned.
            new Handler(l).post(() -> {
                // Drops the fix if removeLocationUpdates, or a newer request with the same
                // callback, ran before the post executed.
                if (ouvintes.get(callback) == ouvinte) {
                    ouvinte.onLocationChanged(conhecida);
                }
            });
        }
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        // An unknown or already removed callback leaves the manager untouched.
        LocationListener ouvinte = ouvintes.remove(callback);
        if (ouvinte != null) {
            gps.removeUpdates(ouvinte);
        }
        return Tasks.forResult(null);
    }
}
