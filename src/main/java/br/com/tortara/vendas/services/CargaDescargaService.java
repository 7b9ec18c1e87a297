/*
 * Runs as a bound foreground service whose binder takes carga and descarga status codes from
 * another process and passes them on to in-app observables. onCreate moves the service to the
 * foreground before any client binds. A client then calls setStatusCarga or setStatusDescarga, and
 * each method turns the int code into its enum and hands it to an observable with setValue. The
 * descarga observable is a static field, while the carga observable is an instance field; both are
 * set from getInstance when the class or instance is created.
 */
package br.com.tortara.vendas.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.utils.ChargeObservable;
import br.com.tortara.vendas.utils.DischargeObservable;
import br.com.evmevo.service.remoteapi.CargaDescargaEnum;
import br.com.evmevo.service.remoteapi.DescargaEnum;
import br.com.evmevo.service.remoteapi.VendasCargaDescargaInterface;

public class CargaDescargaService extends Service {

    /**
     * Notification id passed to startForeground. RemoteService uses 1253, so the two services'
     * foreground notifications do not replace each other.
     */
    private static final int ID_SERVICE = 1250;

    public static DischargeObservable dischargeObservable = DischargeObservable.getInstance();
    public ChargeObservable chargeObservable = ChargeObservable.getInstance();

    @Override
    public void onCreate() {
        super.onCreate();

        startOwnForeground();
    }

    private void startOwnForeground() {
        String NOTIFICATION_CHANNEL_ID;
        // Channels and this foreground call are only made on API 26 and later. On earlier versions
        // nothing in this method runs, so the service is never moved to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            VendasApplication vendasApplication = VendasApplication.getApplication();

            // The class's canonical name is the channel id, so each service class has its own
            // channel. Creating a channel with the same id again on a later onCreate updates the
            // existing channel and does not add a new one.
            NOTIFICATION_CHANNEL_ID = getClass().getCanonicalName();
            String channelName = "Background Service";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            Notification.Builder builder = new Notification.Builder(vendasApplication, NOTIFICATION_CHANNEL_ID);
            Notification notification = builder.setOngoing(true)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle("Executando em segundo plano")
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setAutoCancel(true)
                    .build();
            startForeground(ID_SERVICE, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client that binds gets the same Stub instance.
        return mBinder;
    }

    private final VendasCargaDescargaInterface.Stub mBinder = new VendasCargaDescargaInterface.Stub() {

        @Override
        public void setStatusCarga(int code) throws RemoteException {
            // The raw code is turned into its enum, and the enum's message is logged at error
            // level before the value is published.
            CargaDescargaEnum codEnum = CargaDescargaEnum.getTipoByCode(code);
            Log.e("SERVICE", codEnum.getMensagem());
            chargeObservable.setValue(codEnum);

        }

        @Override
        public void setStatusDescarga(int code) throws RemoteException {
            // Descarga codes go through DescargaEnum and the static observable, without logging.
            dischargeObservable.setValue(DescargaEnum.getTipoByCode(code));
        }
    };

}
