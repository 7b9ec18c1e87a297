/*
 * Static entry point that builds each client with a new EwaveManager over the given context and a
 * new EwavePackageInfo. Clients keep their request state in that package, so a new client is
 * needed for each request. Stored credentials and the token persist in shared preferences across
 * clients.
 */
package br.com.tortara.mobile.ewave;

import android.content.Context;

/**
 * Classe cliente estática Ewave
 */
public abstract class Ewave {
    public static final String LOG_TAG = "Ewave";

    public static IEwaveAuthenticateClient authenticateClient(Context androidContext) {
        return new EwaveAuthenticateClient(new EwaveManager(androidContext), new EwavePackageInfo());
    }

    public static IEwavePromaxClient promaxClient(Context androidContext) {
        return new EwavePromaxClient(new EwaveManager(androidContext), new EwavePackageInfo());
    }

    public static IEwaveFTPClient ftpClient(Context androidContext) {
        return new EwaveFTPClient(new EwaveManager(androidContext), new EwavePackageInfo());
    }

    public static IEwaveSivAsClient sivAsClient(Context androidContext) {
        return new EwaveSivAsClient(new EwaveManager(androidContext), new EwavePackageInfo());
    }

    public enum EwaveClientType {Authenticate, Promax, FTP}

}
