/*
 * Uploads the .zip files found in CAMINHO_DESCARGA through the eWave client and deletes each one
 * once it is sent, but only when DescargaMobController returns a configuration that isMobAtivo
 * accepts. onStartCommand takes a partial wake lock and hands the work to a new thread. That
 * thread always stops the service and releases the lock when it ends. On API 26 and above onCreate
 * first makes it a foreground service with a silent notification. Authentication runs at most once
 * per run, just before the first zip file.
 */
package br.com.tortara.vendas.controller.tasks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import br.com.tortara.mobile.ewave.Ewave;
import br.com.tortara.vendas.R;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Envia pelo eWave os arquivos zip gerados pela coleta dos MOBs (DescargaMob). Agendado a cada 30
 * minutos por DescargaMobController; cada arquivo enviado é excluído.
 */
public class DescargaMobService extends Service {

    private static final String DESCARGA_MOB_LOG_TAG = "DESCARGA_MOB";

    private static final int ID_SERVICE = 54699;

    /**
     * Computed once when the class loads, from the EXTERNAL_STORAGE environment variable. The
     * trailing slash is part of the value, and only files directly in this folder are scanned.
     */
    public static final String CAMINHO_DESCARGA = new File(System.getenv("EXTERNAL_STORAGE")).getAbsolutePath() + "/vendas/descarga-mob/";

    private PowerManager.WakeLock wakeLock;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startOwnForeground();
    }

    private void startOwnForeground() {
        // Below API 26 no channel is created and the service is not put in the foreground.
        if (Build.VERSION.SDK_INT >= 26) {
            VendasApplication mApp = VendasApplication.getApplication();
            String channelId = getClass().getCanonicalName();
            NotificationChannel channel = new NotificationChannel(channelId, "Background Service", NotificationManager.IMPORTANCE_NONE);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(mApp, channelId);
            Notification notification = builder
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle("Executando em segundo plano")
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setAutoCancel(true)
                    .build();
            startForeground(ID_SERVICE, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Acquired on the calling thread before the worker starts, so the CPU stays awake from
        // this call until the worker's finally block.
        acquireWakeLock();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ConfiguracaoSistema configuracao = DescargaMobController.getConfiguracaoSistema();
                    // A null configuration only logs and skips. The schedule is left in place,
                    // unlike the inactive-project branch below, which calls finalizarAgendamento.
                    if (configuracao == null) {
                        Log.d(DESCARGA_MOB_LOG_TAG, "Não há contexto, portanto não pode enviar a descarga MOB");
                    } else if (!DescargaMobController.isMobAtivo(configuracao)) {
                        Log.d(DESCARGA_MOB_LOG_TAG, "Projeto MOB não está ativo, portanto não pode efetuar o envio.");
                        DescargaMobController.finalizarAgendamento(DescargaMobService.this);
                    } else {
                        enviarArquivos(configuracao);
                    }
                } finally {
                    // Runs on every path, including exceptions from the controller calls or the
                    // upload, so the service never stays started after one pass.
                    stopSelf();
                    releaseWakeLock();
                }
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }

    private void enviarArquivos(ConfiguracaoSistema configuracao) {
        File[] arquivos = new File(CAMINHO_DESCARGA).listFiles();
        // listFiles gives null when the folder is missing or cannot be read, and that ends the run
        // quietly.
        if (arquivos == null) {
            return;
        }

        Context contexto = ContextoController.getAtual().getContexto();
        // Authentication is deferred to the first .zip found, so a folder with no zip files never
        // contacts the server.
        boolean autenticado = false;
        for (File arquivo : arquivos) {
            if (!arquivo.getName().endsWith(".zip")) {
                continue;
            }
            try {
                if (!autenticado) {
                    Log.v(DESCARGA_MOB_LOG_TAG, "Autenticando com o servidor");
                    Ewave.authenticateClient(contexto)
                            .withUserSV(configuracao.getUserId(), configuracao.getPassword(), configuracao.getUnb()).authenticate();
                    autenticado = true;
                }

                Log.v(DESCARGA_MOB_LOG_TAG, "Enviando arquivo " + arquivo.getName() + " ao servidor");
                String response = Ewave.ftpClient(contexto)
                        .withFileData(lerArquivo(arquivo))
                        .withFileName(arquivo.getName())
                        .withMimeType("application/zip").send();
                Log.v(DESCARGA_MOB_LOG_TAG, response);

                // Deletion happens only after send returns. If deletion fails, the failure is only
                // logged and the same file is sent again on the next run.
                if (!arquivo.delete())
                    Log.e("Descarga mob", "Arquivo " + arquivo.getAbsolutePath() + " não foi excluído, verifique");
            } catch (Exception ex) {
                Timber.e(ex, "Erro ao enviar a descarga MOB %s para o servidor", arquivo.getName());
                // Any failure, in authentication or in one upload, ends the whole run. Example:
                // with a.zip sent and b.zip failing, a.zip is gone, while b.zip and every file not
                // yet reached stay on disk for the next start.
                return;
            }
        }
    }

    private byte[] lerArquivo(File arquivo) throws IOException {
        InputStream fileInputStream = new FileInputStream(arquivo);
        try {
            // The buffer is sized from the file length, and the loop reads until it is full or the
            // stream ends, because one read may return fewer bytes than asked. Example: a 10-byte
            // file read as 6 then 4 bytes fills the array in two passes.
            byte[] dados = new byte[(int) arquivo.length()];
            int lidos = 0;
            while (lidos < dados.length) {
                int n = fileInputStream.read(dados, lidos, dados.length - lidos);
                if (n == -1) {
                    break;
                }
                lidos += n;
            }
            return dados;
        } finally {
            fileInputStream.close();
        }
    }

    private void acquireWakeLock() {
        PowerManager mPowerManager = (PowerManager) getSystemService(Service.POWER_SERVICE);
        wakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DESCARGA_MOB_LOG_TAG);
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            // Any exception from release is logged as a warning instead of propagating, so it
            // cannot escape the worker's finally block.
            try {
                wakeLock.release();
            } catch (Exception e) {
                Log.w("ERRO", e.getMessage());
            }
        }
    }

}
