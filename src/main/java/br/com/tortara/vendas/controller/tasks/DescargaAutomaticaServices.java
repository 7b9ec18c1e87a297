/*
 * Runs an Android foreground service that builds an automatic data dump and uploads it. onCreate
 * reloads system settings over a database connection and fills the static credentials and file
 * names. onStartCommand takes a partial wake lock and, on a new thread, checks for a context and
 * the active flag before calling gerarDescarga. gerarDescarga writes an XML file through
 * DescargaAutomatica and zips it with Codec. The codec listener then reads the zip into memory on
 * a one-thread executor, deletes the zip and XML, and sends the bytes through the Ewave clients.
 * Every ending path calls stopSelf and releases the wake lock.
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
import br.com.tortara.vendas.carga.Codec;
import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.controller.DescargaAutomatica;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Cronometro;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class DescargaAutomaticaServices extends Service {

    private static final String DESCARGA_AUTOMATICA_LOG_TAG = "DESCARGA_AUTOMATICA";

    /**
     * Notification id passed to startForeground; it stays the same for every start.
     */
    private static final int ID_SERVICE = 54698;

    /**
     * userId, userPassword, userUnb and the two file names are static and are set only by
     * preencherDadosPadroes. They stay null when no configuration was loaded.
     */
    private static String userId;

    private static String userPassword;

    private static String userUnb;

    private String url;

    private static String nomeArquivoZip;

    private static String nomeArquivoXml;

    /**
     * A single worker thread, shared by every instance, so uploads started by one service run
     * after earlier ones finish.
     */
    private static final Executor executor = Executors.newFixedThreadPool(1);

    /**
     * Built from the EXTERNAL_STORAGE environment variable when the class loads. If that variable
     * is unset, new File gets null and throws, so the class fails to load.
     */
    public static final String CAMINHO_DESCARGA = new File(System.getenv("EXTERNAL_STORAGE")).getAbsolutePath() + "/vendas/descarga-automatica/";

    private ContextoController contextoController;

    private PowerManager.WakeLock wakeLock;

    /**
     * Read once, when the instance is created. onStartCommand uses this copy, so a later change to
     * the controller's flag is not seen by this instance.
     */
    private boolean descargaAtiva = DescargaAutomaticaController.isDescargaAtiva();

    private boolean isCDD;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ConectorWebBD conector = new ConectorWebBD();
        startOwnForeground();

        try {
            contextoController = ContextoController.getAtual();
            // Configuration is loaded only when a controller exists and its context is not the
            // VendasApplication instance. Otherwise the static fields keep their earlier values.
            if (contextoController != null && !(contextoController.getContexto() instanceof VendasApplication)) {
                contextoController.recarregarInfoSistema(conector);
                ConfiguracaoSistema configuracao = contextoController.getConfiguracaoSistema(conector);
                if (configuracao != null) {
                    preencherDadosPadroes(configuracao);
                }
            }
        } finally {
            // The finally block closes the connection even when the reload or the configuration
            // query throws.
            conector.desconectar();
        }

    }

    private void startOwnForeground() {
        // Notification channels and this foreground call exist only from API 26. On older versions
        // the service runs without a notification.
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
        // The lock is taken before the worker thread starts, so the CPU stays awake until an
        // ending path releases it.
        acquireWakeLock();
        // The database queries, XML build and zip run on this new thread, not on the main thread
        // that calls onStartCommand.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (contextoController != null) {
                    if (descargaAtiva) {
                        gerarDescarga();
                    } else {
                        Log.d(DESCARGA_AUTOMATICA_LOG_TAG, "A descarga automática não está ativa, portanto não pode efetuar o envio.");
                        encerraServico();
                    }
                } else {
                    Log.d(DESCARGA_AUTOMATICA_LOG_TAG, "Não há contexto, portanto não pode enviar a descarga");
                    encerraServico();
                }
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Used only when nothing was generated. It notifies the controller, stops the service, then
     * releases the wake lock.
     */
    private void encerraServico() {
        DescargaAutomaticaController.finalizarServico(this);
        stopSelf();
        releaseWakeLock();
    }

    /**
     * Non-CDD installs authenticate and send to the URL from preencherDadosPadroes. CDD installs
     * use the stored user credentials and the client's default endpoint. Any exception is logged
     * and swallowed, and the caller still stops the service.
     */
    private void enviarDadosServidor(byte[] fileData) {
        try {
            if (!isCDD) {
                Ewave.authenticateClient(contextoController.getContexto())
                        .withUserSV("USER_ID_PLACEHOLDER", "PASSWORD_PLACEHOLDER", userUnb).authenticate(url);

                Log.v(DESCARGA_AUTOMATICA_LOG_TAG, "Enviando arquivo ao servidor");
                String response = Ewave.ftpClient(contextoController.getContexto())
                        .withFileData(fileData)
                        .withFileName(nomeArquivoZip)
                        .withMimeType("application/zip").send(url);
                Log.v(DESCARGA_AUTOMATICA_LOG_TAG, response);
            } else {
                Log.v(DESCARGA_AUTOMATICA_LOG_TAG, "Autenticando com o servidor");
                Ewave.authenticateClient(contextoController.getContexto())
                        .withUserSV(userId, userPassword, userUnb).authenticate();

                Log.v(DESCARGA_AUTOMATICA_LOG_TAG, "Enviando arquivo ao servidor");
                String response = Ewave.ftpClient(contextoController.getContexto())
                        .withFileData(fileData)
                        .withFileName(nomeArquivoZip)
                        .withMimeType("application/zip").send();
                Log.v(DESCARGA_AUTOMATICA_LOG_TAG, response);
            }
        } catch (Exception ex) {
            Timber.e(ex, "Erro ao enviar dados para o servidor");
        }
    }

    /**
     * On success this method does not stop the service; the Codec listener does that once zipping
     * ends. Only an exception here stops it directly. The timing is logged in the finally block
     * either way.
     */
    private void gerarDescarga() {
        Cronometro c = new Cronometro();
        c.iniciar();
        ConectorWebBD conector = new ConectorWebBD();
        try {
            DescargaAutomatica descargaAutomatica = new DescargaAutomatica(conector);
            String caminho_arquivo_xml = descargaAutomatica.montarXmlDescarga(nomeArquivoXml);
            // Codec.compactar takes an array of paths; here it holds only the generated XML file.
            String[] arquivos = new String[1];
            arquivos[0] = caminho_arquivo_xml;
            new Codec(new IListenerImplementation()).compactar(arquivos, CAMINHO_DESCARGA + nomeArquivoZip);
        } catch (Exception e) {
            Timber.e(e, "Erro ao gerar o arquivo xml para a compactação em Zip");
            stopSelf();
            releaseWakeLock();
        } finally {
            conector.desconectar();
            Log.v(DESCARGA_AUTOMATICA_LOG_TAG, "Tempo de descarga: " + c.segundosDecorridos() + " seg | " + c.milisegundosDecorridos() + " min.");
        }
    }

    /**
     * Callbacks from Codec that finish the run after compression.
     */
    private class IListenerImplementation implements Codec.IListener {
        @Override
        public void onCodecProgress(boolean enviar_dados, int total, int progresso, String descricao) {

        }

        @Override
        public void onCodecFinished(boolean success) {
            // The read, delete and upload are handed to the shared executor, so the network call
            // does not run on the thread that invoked the callback.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    byte[] fileData = buscarZipDescarga();
                    if (fileData != null) {
                        enviarDadosServidor(fileData);
                    }
                    stopSelf();
                    releaseWakeLock();
                }
            });
        }

        @Override
        public void onCodecFailed(boolean compactacao) {
            stopSelf();
            releaseWakeLock();
        }
    }

    /**
     * File names join area and setor with no separator. For example, area 12 and setor 3 give
     * "123.xml" and "123.zip", and area 1 with setor 23 gives the same names.
     */
    private void preencherDadosPadroes(ConfiguracaoSistema configuracao) {
        userId = configuracao.getUserId();
        userPassword = configuracao.getPassword();
        userUnb = configuracao.getUnb();
        // The trailing slash is ensured so the URL can be used directly as a base.
        url = StringUtils.ensureSlashInTheEnd(getString(R.string.url_descarga_automatica));
        isCDD = configuracao.getParametrosGerais().isCDD();
        int area = configuracao.getVendedor().getArea();
        int setor = configuracao.getVendedor().getSetor();
        StringBuilder sb = new StringBuilder();
        sb.append(area);
        sb.append(setor);
        nomeArquivoXml = new StringBuilder(sb).append(".xml").toString();
        nomeArquivoZip = new StringBuilder(sb).append(".zip").toString();
    }

    /**
     * Returns the whole zip, or null when the file does not exist. On an IOException it returns
     * the bytes read so far. Each call reads the file one byte at a time.
     */
    private byte[] buscarZipDescarga() {
        File returnFile = null;
        InputStream fileInputStream = null;
        ByteArrayOutputStream bOut = null;
        try {
            int val;
            returnFile = new File(CAMINHO_DESCARGA + nomeArquivoZip);

            if (returnFile.exists()) {
                fileInputStream = new FileInputStream(returnFile);
                bOut = new ByteArrayOutputStream();
                while ((val = fileInputStream.read()) != -1) {
                    bOut.write(val);
                }
                // Even on this return, the finally block still runs: it closes the streams and
                // deletes the files.
                return bOut.toByteArray();
            }
            return null;
        } catch (IOException e) {
            Timber.e(e, "Erro ao buscar arquivo zip da descarga");
            // Devolve o que foi lido até a falha, se houver
            return bOut == null ? null : bOut.toByteArray();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    handleException(e);
                }
            }

            if (bOut != null) {
                try {
                    bOut.flush();
                } catch (IOException e) {
                    handleException(e);
                }
                try {
                    bOut.close();
                } catch (IOException e) {
                    handleException(e);
                }
            }

            // Both files are deleted whenever the zip existed, including after a read error. A
            // failed read therefore leaves nothing to retry. The XML is checked only inside this
            // branch.
            if (returnFile != null && returnFile.exists()) {
                if (!returnFile.delete())
                    Log.e("Descarga automática", "Arquivo ZIP " + returnFile.getAbsolutePath() + " não foi excluído, verifique");

                File xmlFile = new File(CAMINHO_DESCARGA + nomeArquivoXml);
                if (xmlFile.exists()) {
                    if (!xmlFile.delete())
                        Log.e("Descarga automática", "Arquivo XML " + xmlFile.getAbsolutePath() + " não foi excluído, verifique");
                }
            }
        }
    }

    private void handleException(final Exception ex) {
        Timber.e(ex, "Falha na execução da descarga automática.");
    }

    private void acquireWakeLock() {
        PowerManager mPowerManager = (PowerManager) getSystemService(Service.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off. The log tag doubles
        // as the lock's name.
        wakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DESCARGA_AUTOMATICA_LOG_TAG);
        // The lock is acquired with no timeout, so it is held until releaseWakeLock is called.
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        // The field is null when onStartCommand never ran.
        if (wakeLock != null) {
            try {
                // WakeLock.release throws when the lock is no longer held. The catch turns that
                // into a warning, so it cannot break an ending path.
                wakeLock.release();
            } catch (Exception e) {
                Log.w("ERRO", e.getMessage());
            }
        }
    }

}
