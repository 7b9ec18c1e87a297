/*
 * Streams high-accuracy position fixes from the Google Play fused location provider and forwards
 * each one to a single UpdateLocationCallback listener. The constructor gets the client and builds
 * the request. requiredLocation then registers a callback and starts updates, and
 * stopLocationUpdates unregisters it. The listener must be set before the first result arrives,
 * because each location is passed to it without a null check.
 */
package br.com.tortara.vendas.gps;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

public class LocationByFuse {

    private Context context;
    private FusedLocationProviderClient providerClient;
    private LocationCallback locationCallback;
    private UpdateLocationCallback updateLocationCallback;

    private LocationRequest locationRequest;

    public LocationByFuse(Context context){
        this.context = context;
        this.providerClient = LocationServices.getFusedLocationProviderClient(context);
        this.createLocationRequest();
    }

    public void setUpdateLocationCallback(UpdateLocationCallback updateLocationCallback) {
        this.updateLocationCallback = updateLocationCallback;
    }

    /**
     * Asks for a fix about every 1000 ms and the most precise source, and accepts fixes as often
     * as every 500 ms when they are available sooner.
     */
    private void createLocationRequest(){
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public void requiredLocation(){
        locationCallback = new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult){
                if(locationResult== null){
                    return;
                }
                // One result can hold several batched locations, and each is forwarded in list
                // order.
                for(Location location: locationResult.getLocations()){
                    updateLocationCallback.onUpdateLocation(location);
                    Log.e("COORDENADAS", location.getLatitude() + "," + location.getLongitude());
                }
            }
        };
        startLocationUpdates();
    }

    private void startLocationUpdates(){
        // With a null looper the client delivers results on the calling thread's looper, so this
        // must run on a thread that has one.
        providerClient.requestLocationUpdates(locationRequest,
                locationCallback,
                null);
    }

    /**
     * Unregisters whatever callback the field holds, which is the one built by the latest
     * requiredLocation call.
     */
    public void stopLocationUpdates() {
        providerClient.removeLocationUpdates(locationCallback);
    }
}
