/*
 * Binds TransmissaoActivity to the HB.Bridge service and drives one transfer. onServiceConnected
 * stores the service Messenger and a reply Messenger on the activity, then sends a single Message
 * whose what is the activity's requisicao and whose data is a Transfer naming a local folder.
 * Replies return through MessageHandler to onMessage, which updates the activity's progress bar
 * and text and closes the activity on success or cancellation. The bound flag and the activity's
 * messenger fields are the state shared with the activity.
 */
package br.com.tortara.vendas;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import br.com.evmevo.bridge.BridgeStatus;
import br.com.evmevo.bridge.IMessageListener;
import br.com.evmevo.bridge.Intents;
import br.com.evmevo.bridge.MessageHandler;
import br.com.evmevo.bridge.Transfer;
import br.com.tortara.vendas.utils.Log;

/**
 * Conexão da TransmissaoActivity com o serviço do HB.Bridge. Ao conectar, envia a requisição da
 * tela (carga ou descarga) e passa a receber o andamento pelo Messenger da aplicação.
 * <p>
 * Cada resposta do HB.Bridge traz o tipo de status (Intents.Status) em what, o progresso em arg1
 * e a mensagem ao usuário no extra "info".
 */
public class BridgeServiceConnection implements ServiceConnection, IMessageListener {

    public static final String EXTRA_INFO = "info";

    /**
     * Both paths are built once, when the class loads, from the EXTERNAL_STORAGE environment
     * variable, and both end with a slash.
     */
    private static final String CAMINHO_CARGA = System.getenv("EXTERNAL_STORAGE") + "/vendas/carga/";
    private static final String CAMINHO_DESCARGA = System.getenv("EXTERNAL_STORAGE") + "/vendas/descarga/";

    private final TransmissaoActivity activity;
    /**
     * onServiceDisconnected is not called on a normal unbind, so setBound lets the caller clear
     * this flag then.
     */
    private boolean bound;

    public BridgeServiceConnection(TransmissaoActivity activity) {
        this.activity = activity;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        bound = true;
        // Must be assigned before the send below, which goes through this field.
        activity.bridgeMessenger = new Messenger(service);
        // MessageHandler receives this listener, so every reply from the bridge ends up in
        // onMessage.
        activity.appMessenger = new Messenger(new MessageHandler(this, activity));

        Transfer transfer = new Transfer();
        // A descarga gives the bridge a source folder to send from. Any other request, carga
        // included, gives it a destination folder to receive into.
        if (activity.requisicao == Intents.Request.DESCARGA) {
            transfer.setPathFrom(CAMINHO_DESCARGA);
        } else {
            transfer.setPathTo(CAMINHO_CARGA);
        }

        // The request code travels in what. The null target is fine because the Message is
        // delivered through a Messenger, not through a Handler.
        Message mensagemAoHbBridge = Message.obtain(null, activity.requisicao);
        // Without replyTo the bridge would have no channel for its status replies.
        mensagemAoHbBridge.replyTo = activity.appMessenger;
        mensagemAoHbBridge.setData(transfer.toBundle());
        try {
            activity.bridgeMessenger.send(mensagemAoHbBridge);
        } catch (RemoteException e) {
            Log.e("App-Vendas", "Erro ao enviar a requisição ao HB.Bridge: " + e.getMessage(), e);
            activity.txtProgress.setText("Falha ao conectar ao Bridge");
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        bound = false;
        // appMessenger is left in place; only the link to the service is dropped.
        activity.bridgeMessenger = null;
    }

    @Override
    public boolean onMessage(Context ctx, Message msg) {
        BridgeStatus status = new BridgeStatus();
        status.type = msg.what;
        status.progress = msg.arg1;
        Bundle data = msg.getData();
        // A reply with no data, or data without the info extra, leaves info null.
        status.info = data != null ? data.getString(EXTRA_INFO) : null;

        switch (status.type) {
            case Intents.Status.PROGRESS:
                // The first progress reply switches the bar from indeterminate to the definite
                // value taken from arg1.
                activity.pbarProgress.setIndeterminate(false);
                activity.pbarProgress.setProgress(status.progress);
                // A progress reply without text keeps the previous message on screen.
                if (status.info != null) {
                    activity.txtProgress.setText(status.info);
                }
                return true;
            case Intents.Status.INFORMATION:
            case Intents.Status.WARNING:
                activity.txtProgress.setText(status.info);
                return true;
            case Intents.Status.DEBUG:
                // String.valueOf logs a null info as the text null instead of failing.
                Log.d("HB.Bridge", String.valueOf(status.info));
                return true;
            case Intents.Status.ERROR:
                activity.txtProgress.setText(status.info != null ? status.info : "Erro na comunicação com o HB.Bridge");
                return true;
            case Intents.Status.SUCCESS:
                // Only a successful carga reopens MainActivity in a fresh task, clearing the back
                // stack; a successful descarga just closes this screen.
                if (activity.requisicao == Intents.Request.CARGA) {
                    // A carga foi gravada em CAMINHO_CARGA; a tela inicial faz a importação.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                activity.finish();
                return true;
            case Intents.Status.CANCELLED:
                activity.finish();
                return true;
            default:
                // Unknown status codes change nothing on screen and report the message as not
                // handled.
                return false;
        }
    }
}
