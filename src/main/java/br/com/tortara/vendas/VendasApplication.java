/*
 * Sets up Firebase analytics and crash reporting for the whole process and plants a Timber tree
 * that forwards logs to them. It creates the shared VendasConfiguration and keeps itself in a
 * static field for the rest of the app to use. It also owns a lazily created LocationByFuse, the
 * last order location, access to AppDatabase and a great-circle distance helper.
 */
package br.com.tortara.vendas;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import androidx.multidex.MultiDex;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.gps.LocationByFuse;
import br.com.tortara.vendas.gps.UpdateLocationCallback;
import br.com.tortara.vendas.migracao.database.AppDatabase;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class VendasApplication  extends Application {
    /**
     * Set in onCreate; getInstance and getApplication both return it, and both give null before
     * onCreate runs.
     */
    private static VendasApplication application;

    private VendasConfiguration configuration;
    private FirebaseAnalytics firebaseAnalytics;
    private FirebaseCrashlytics crashlytics;
    private LocationByFuse locationByFuse;
    private Location locationOrder;

    public static VendasApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Firebase is initialized before the analytics and Crashlytics instances are fetched on
        // the next lines.
        FirebaseApp.initializeApp(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);

        application = this;
        configuration = new VendasConfiguration(this);

        // Planted after configuration is created, because the tree reads the user id from it on
        // every log call.
        Timber.plant(new CrashlyticsTree());

        ContextoController.inicializar(this);
    }

    public static VendasApplication getApplication() {
        return application;
    }

    public VendasConfiguration getConfiguration() {
        return configuration;
    }

    public Location getLocationOrder() {
        return locationOrder;
    }

    public void setLocationOrder(Location locationOrder) {
        this.locationOrder = locationOrder;
    }

    /**
     * A single instance is reused, and each call replaces its callback, so only the most recent
     * caller receives location updates.
     */
    public LocationByFuse getLocationByFuse(UpdateLocationCallback callback) {
        if (locationByFuse == null) {
            locationByFuse = new LocationByFuse(this);
        }

        locationByFuse.setUpdateLocationCallback(callback);

        return locationByFuse;
    }

    public void finalizeGps() {
        if (this.locationByFuse != null) {
            try {
                this.locationByFuse.stopLocationUpdates();
            } catch (Exception e) {
                Log.e(VendasApplication.class.getSimpleName(), e.getMessage());
            } finally {
                // Cleared even when stopping throws, so the next getLocationByFuse call builds a
                // fresh instance.
                this.locationByFuse = null;
            }

        }
    }

    public AppDatabase getDatabase() {
        return AppDatabase.getInstance(application);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        AppDatabase.destroyInstance();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded during start-up.
        MultiDex.install(this);
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    private class CrashlyticsTree extends Timber.Tree {

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Verbose and debug entries are dropped; every other entry is written to logcat at
            // error level, whatever its priority.
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return;
            }

            android.util.Log.e(tag, message, t);

            Integer user = configuration.getUser();

            // getUser returns -1 when no user is stored, so a user id is attached only after one
            // has been saved.
            if (user != -1) {
                firebaseAnalytics.setUserId(String.valueOf(user));
                crashlytics.setUserId(String.valueOf(user));
            }

            crashlytics.log(message);

            if (t != null) {
                crashlytics.recordException(t);
            }
        }
    }

    public Integer getCodigoUsuario() {
        return configuration.getUser();
    }

    /**
     * Uses the spherical law of cosines: the central angle in degrees times 60 gives nautical
     * miles, and times 1.1515 gives statute miles, which is what comes back for any unit other
     * than K, N or MT. Example: two points on the equator one degree of longitude apart give 60 ×
     * 1.1515 = 69.09 miles, 111.19 with K and about 111189 with MT.
     */
    public double getDistancia(double lat1, double lon1, double lat2, double lon2, String unit) {

        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) *
                      Math.sin(deg2rad(lat2)) +
                      Math.cos(deg2rad(lat1)) *
                      Math.cos(deg2rad(lat2)) *
                      Math.cos(deg2rad(theta));
        // Rounding can push the cosine slightly past ±1, where acos returns NaN, so the value is
        // clamped first.
        dist = Math.acos(Math.max(-1.0, Math.min(1.0, dist)));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        if (unit.equals("K")) {
            dist = dist * 1.609344;
        } else if (unit.equals("N")) {
            dist = dist * 0.8684;
        } else if (unit.equals("MT")) {
            dist = dist * 1.609344; //KM
            dist = dist * 1000; //Mt
        }

        return (dist);

    }

    /*::   This function converts decimal degrees to radians             :*/
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /*::   This function converts radians to decimal degrees             :*/
    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

}
