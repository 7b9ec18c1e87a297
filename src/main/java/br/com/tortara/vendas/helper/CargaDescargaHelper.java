/*
 * Asks an external service in another package to run a carga or descarga operation, binding to it
 * once per request. Each public method stores a fresh one-shot ServiceConnection in the shared
 * field and then calls bindService, which starts the service and binds with that connection. When
 * the binding comes up, the connection calls one remote method, logs any RemoteException and
 * unbinds itself, so no binding is kept afterwards. Because every call overwrites the field, it
 * refers only to the latest request.
 */
package br.com.tortara.vendas.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.utils.Log;
import br.com.evmevo.service.remoteapi.CargaDescargaInterface;
import br.com.evmevo.service.remoteapi.ServicesNames;

public class CargaDescargaHelper {

    private ServiceConnection contingenciaServiceConnection;

    public void initCargaService(final String matricula) {
        // Carga por matrícula
        contingenciaServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                CargaDescargaInterface cargaDescargaAPI = CargaDescargaInterface.Stub.asInterface(service);
                try {
                    // Runs on the main thread once bound. A RemoteException here is only logged,
                    // and the unbind below still happens.
                    cargaDescargaAPI.doChargeByMatricula(matricula);
                } catch (RemoteException e) {
                    Log.e("App-Vendas", "Erro iniciando o serviço de carga pela matrícula: " + e.getMessage(), e);
                }

                // The check reads the shared field, but unbindService receives this connection
                // itself. The binding released is therefore the one that just connected, even if a
                // later call replaced the field.
                if (contingenciaServiceConnection != null) {
                    VendasApplication
                            .getApplication()
                            .unbindService(this);
                }
            }

            // Nothing to clean up, since the connection unbinds itself right after its single
            // call.
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        bindService();
    }

    /**
     * Same one-shot pattern, passing the three values to doCharge.
     */
    public void initCargaService(final int unb, final int area, final int setorId) {
        // Carga por UNB, área e setor
        contingenciaServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                CargaDescargaInterface cargaDescargaAPI = CargaDescargaInterface.Stub.asInterface(service);
                try {
                    cargaDescargaAPI.doCharge(unb, area, setorId);
                } catch (RemoteException e) {
                    Log.e("App-Vendas", "Erro iniciando o serviço de carga por UNB, área e setor: " + e.getMessage(), e);
                }

                if (contingenciaServiceConnection != null) {
                    VendasApplication
                            .getApplication()
                            .unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        bindService();
    }

    /**
     * Same one-shot pattern, calling doChargeReserva with all four values.
     */
    public void initCargaService(final int unb, final int area, final int setorId, final String matricula) {
        // Carga por UNB, área, setor e matrícula
        contingenciaServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                CargaDescargaInterface cargaDescargaAPI = CargaDescargaInterface.Stub.asInterface(service);
                try {
                    cargaDescargaAPI.doChargeReserva(unb, area, setorId, matricula);
                } catch (RemoteException e) {
                    Log.e("App-Vendas", "Erro iniciando o serviço de carga por UNB, área, setor e matrícula: " + e.getMessage(), e);
                }

                if (contingenciaServiceConnection != null) {
                    VendasApplication
                            .getApplication()
                            .unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        bindService();
    }

    /**
     * Same one-shot pattern with no arguments, calling doDischarge.
     */
    public void initDescargaService() {
        // Descarga
        contingenciaServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                CargaDescargaInterface cargaDescargaAPI = CargaDescargaInterface.Stub.asInterface(service);
                try {
                    cargaDescargaAPI.doDischarge();
                } catch (RemoteException e) {
                    Log.e("App-Vendas", "Erro iniciando o serviço de descarga: " + e.getMessage(), e);
                }

                if (contingenciaServiceConnection != null) {
                    VendasApplication
                            .getApplication()
                            .unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        bindService();
    }

    private void bindService() {
        Intent intent = getIntent();

        // Starting the service before binding keeps it running after the connection unbinds. From
        // Android O, a background app must use startForegroundService for this start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VendasApplication.getApplication().startForegroundService(intent);
        } else {
            // Pre-O behavior.
            VendasApplication.getApplication().startService(intent);
        }

        // BIND_AUTO_CREATE creates the service if it is not running. The field read here is the
        // connection the caller assigned just before, because this runs synchronously right after
        // that assignment.
        VendasApplication.getApplication()
                .bindService(intent, contingenciaServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private Intent getIntent() {
        // Binding to another package needs an explicit component, built here from the package and
        // service names held in ServicesNames.
        return new Intent().setComponent(new ComponentName(
                ServicesNames.NAME_CARGADESCARGA_PACKAGE.getValue(),
                ServicesNames.NAME_CARGADESCARGA_SERVICE.getValue()));
    }
}
