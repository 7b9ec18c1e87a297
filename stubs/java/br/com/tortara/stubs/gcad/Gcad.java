/*
 * Stands in for GCAD (package br.com.evmevo.gcad), the PDV registration app: it binds the app's
 * services/RemoteService and talks to it through RemoteVendasInterface, as GCAD does when the
 * seller opens it (the seller, his UNB and PDVs, PDVs registered, changed or removed, tasks done).
 */
package br.com.tortara.stubs.gcad;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import br.com.evmevo.service.remoteapi.RemoteVendasInterface;
import br.com.evmevo.service.remoteapi.ServicesNames;

public class Gcad implements ServiceConnection {

    public static final String PACOTE = ServicesNames.NAME_GCAD_PACKAGE.getValue();

    /** The app's service that GCAD binds. */
    public static final ComponentName SERVICO_VENDAS = new ComponentName("br.com.tortara.vendas",
            "br.com.tortara.vendas.services.RemoteService");

    private final Context contexto;
    private RemoteVendasInterface vendas;

    public Gcad(Context contexto) {
        this.contexto = contexto;
    }

    /** The Intent that binds the app's RemoteService. */
    public static Intent intentVendas() {
        return new Intent().setComponent(SERVICO_VENDAS);
    }

    /** Binds the app's service; the answer comes on the main thread (onServiceConnected). */
    public boolean conectar() {
        return contexto.bindService(intentVendas(), this, Context.BIND_AUTO_CREATE);
    }

    /** The app's service once connected, null before. */
    public RemoteVendasInterface vendas() {
        return vendas;
    }

    public void desconectar() {
        contexto.unbindService(this);
        vendas = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        vendas = RemoteVendasInterface.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        vendas = null;
    }
}
