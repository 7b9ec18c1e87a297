/*
 * Listener contract that receives each location fix, one at a time.
 */
package br.com.tortara.vendas.gps;

import android.location.Location;

public interface UpdateLocationCallback {
    void onUpdateLocation(Location location);
}
