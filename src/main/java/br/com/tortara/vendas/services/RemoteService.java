/*
 * Gives other processes access to the app's GcadHelper data through a bound foreground service
 * that implements RemoteVendasInterface. onCreate moves the service to the foreground on API 26
 * and later. onBind gives every client the same Stub, and most Stub methods pass their arguments
 * straight to a GcadHelper backed by a ConectorWebBD and return its result. queryForVendasData
 * combines several helper queries into one VendasData, so a client gets the PDV list, user code,
 * UNB and cadastrador flag in a single IPC call.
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

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.helper.GcadHelper;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.evmevo.service.remoteapi.MessengerInfo;
import br.com.evmevo.service.remoteapi.PDVInterface;
import br.com.evmevo.service.remoteapi.PhoenixSuggestion;
import br.com.evmevo.service.remoteapi.RemoteVendasInterface;
import br.com.evmevo.service.remoteapi.VendasData;

import java.util.List;

public class RemoteService extends Service{

    /**
     * One helper per service instance, shared by every binder call. Calls from other processes
     * arrive on Binder threads, so this helper can be used by several threads at once.
     */
    private GcadHelper helper = new GcadHelper(new ConectorWebBD());
    /**
     * Notification id different from CargaDescargaService's 1250, so the two foreground
     * notifications do not replace each other.
     */
    private static final int ID_SERVICE = 1253;

    @Override
    public void onCreate() {
        super.onCreate();
        startOwnForeground();
    }

    private void startOwnForeground() {
        String NOTIFICATION_CHANNEL_ID;
        // As in CargaDescargaService, the channel and the foreground call only exist from API 26
        // on. On older versions the service is never moved to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            VendasApplication vendasApplication = VendasApplication.getApplication();

            // The canonical class name is the channel id, which gives this service a channel
            // separate from CargaDescargaService.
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
        // All clients share this single Stub, and through it the single helper.
        return mBinder;
    }

    private final RemoteVendasInterface.Stub mBinder = new RemoteVendasInterface.Stub() {

        @Override
        public List<PDVInterface> getPdvs() throws RemoteException {
            // The PDV list is returned as the helper builds it and is marshalled to the caller by
            // the Binder layer.
            return helper.getPDVs();
        }

        @Override
        public boolean setPdv(PDVInterface pdv, int codUsuario, boolean isAltera) throws RemoteException {
            // codUsuario and isAltera are passed unchanged to insertGcadClient, and the helper's
            // boolean becomes the remote call's result.
            return helper.insertGcadClient(pdv, codUsuario, isAltera);
        }

        @Override
        public boolean deletePdv(String cnpjCpf) throws RemoteException {
            // Deletion is keyed only by the CNPJ/CPF string the caller sends.
            return helper.deletePDV(cnpjCpf);
        }

        @Override
        public boolean queryPDVForCnpjCpf(String cnpj) throws RemoteException {
            return helper.queryPDVForCnpjCpf(cnpj);
        }

        @Override
        public int queryForUserCode() throws RemoteException {
            return helper.queryForUserCode();
        }

        @Override
        public String queryForUNB() throws RemoteException {
            return helper.queryForUNB();
        }

        @Override
        public VendasData queryForVendasData() throws RemoteException {
            // Four separate helper queries run one after another with no shared transaction. If
            // data changes between them, the bundled values can come from different moments.
            List<PDVInterface> listPDV = helper.getPDVs();
            int queryForUserCode = helper.queryForUserCode();
            String queryForUNB = helper.queryForUNB();
            boolean isCadastrador = helper.isCadastradorGCAD();
            // Values are passed in the order the VendasData constructor expects: the list, the
            // user code, the UNB, then the cadastrador flag.
            return new VendasData(listPDV, queryForUserCode, queryForUNB, isCadastrador);
        }

        @Override
        public MessengerInfo getMessengerInfo() throws RemoteException {
            return helper.getMessengerInfo();
        }

        @Override
        public boolean isProjetoAtivo(String project) throws RemoteException {
            // The project string is passed as received, and the helper's answer is returned as is.
            return helper.isProjetoAtivo(project);
        }

        @Override
        public boolean phoenixSuggestionCreated(String suggestionTitle) throws RemoteException {
            return false;
        }

        @Override
        public void sendPhoenixSuggestions(List<PhoenixSuggestion> suggesttions) throws RemoteException {

        }

        @Override
        public boolean updateTaskStatus(int idTask, boolean status) throws RemoteException {
            // Maps the interface's idTask and status directly onto the helper's
            // atualizarStatusTarefa.
            return helper.atualizarStatusTarefa(idTask, status);
        }

        @Override
        public int getVersionRemoteApiVendas() throws RemoteException {
            return 0;
        }    };

}
