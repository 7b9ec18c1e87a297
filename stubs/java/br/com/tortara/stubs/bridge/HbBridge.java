/*
 * Stands in for HB.Bridge (package br.com.evmevo.hbbridge), the revenda device's transfer app: the
 * Messenger service (action hbbridge.intent.action.START_SERVICE) that takes a request of
 * br.com.evmevo.bridge.Intents.Request with a Transfer in its data and answers the sender's
 * replyTo with Intents.Status messages (what = status, arg1 = progress, "info" = text).
 * CARGA fetches the carga of the seller this device's bridge is set up for from the carga server
 * (Servidor, http://127.0.0.1:8086/) into the Transfer's pathTo as arqs.cat; CANCEL stops it.
 */
package br.com.tortara.stubs.bridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import br.com.evmevo.bridge.Intents;
import br.com.evmevo.bridge.Transfer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class HbBridge extends Handler {

    public static final String PACOTE = "br.com.evmevo.hbbridge";
    public static final String ACAO = Intents.Action.START_SERVICE;

    private static final String TAG = "HbBridge";
    private static final String SERVIDOR = "http://127.0.0.1:8086/";
    private static final String INFO = "info";

    /** The seller this device's bridge is set up for. */
    private final String matricula;
    private volatile boolean cancelado;

    public HbBridge(String matricula) {
        super(Looper.getMainLooper());
        this.matricula = matricula;
    }

    /** The binder that bindService hands to the app. */
    public IBinder binder() {
        return new Messenger(this).getBinder();
    }

    @Override
    public void handleMessage(Message msg) {
        final Messenger app = msg.replyTo;
        switch (msg.what) {
            case Intents.Request.CARGA:
                final Transfer transfer = new Transfer(msg.getData());
                cancelado = false;
                new Thread(() -> carga(app, transfer)).start();
                break;
            case Intents.Request.CANCEL:
                cancelado = true;
                responder(app, Intents.Status.CANCELLED, 0, "Cancelado pelo usuário");
                break;
            default:
                responder(app, Intents.Status.ERROR, 0, "Requisição não atendida: " + msg.what);
        }
    }

    private void carga(Messenger app, Transfer transfer) {
        try {
            responder(app, Intents.Status.PROGRESS, 0, "Conectando ao servidor...");
            String[] vendedor = texto(get("vendedor?matricula=" + URLEncoder.encode(matricula, "UTF-8"))).split(";");
            responder(app, Intents.Status.PROGRESS, 30, "Baixando a carga...");
            byte[] carga = get("carga?unb=" + vendedor[0] + "&area=" + vendedor[1] + "&setor=" + vendedor[2]);
            if (cancelado) {
                return;
            }
            File arqs = new File(transfer.getPathTo(), "arqs.cat");
            arqs.getParentFile().mkdirs();
            Files.write(arqs.toPath(), carga);
            responder(app, Intents.Status.PROGRESS, 100, "Carga recebida");
            responder(app, Intents.Status.SUCCESS, 100, null);
        } catch (IOException e) {
            Log.e(TAG, "Carga", e);
            responder(app, Intents.Status.ERROR, 0, "Falha na carga: " + e.getMessage());
        }
    }

    private static void responder(Messenger app, int status, int progresso, String info) {
        Message m = Message.obtain(null, status, progresso, 0);
        Bundle dados = new Bundle();
        dados.putString(INFO, info);
        m.setData(dados);
        try {
            app.send(m);
        } catch (RemoteException e) {
            Log.e(TAG, "Resposta ao app", e);
        }
    }

    private static String texto(byte[] corpo) {
        return new String(corpo, StandardCharsets.UTF_8).trim();
    }

    /** The body of a 200 answer; otherwise an IOException with the server's text. */
    private static byte[] get(String caminho) throws IOException {
        HttpURLConnection conexao = (HttpURLConnection) new URL(SERVIDOR + caminho).openConnection();
        try {
            conexao.setConnectTimeout(15000);
            conexao.setReadTimeout(60000);
            int codigo = conexao.getResponseCode();
            InputStream in = codigo == 200 ? conexao.getInputStream() : conexao.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    int lidos;
                    while ((lidos = in.read(buffer)) > 0) {
                        bytes.write(buffer, 0, lidos);
                    }
                } finally {
                    in.close();
                }
            }
            if (codigo != 200) {
                throw new IOException(texto(bytes.toByteArray()));
            }
            return bytes.toByteArray();
        } finally {
            conexao.disconnect();
        }
    }
}
