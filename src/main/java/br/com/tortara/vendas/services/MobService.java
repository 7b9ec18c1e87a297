/*
 * Handles each Intent on IntentService's worker thread, one at a time. For each Intent it
 * initialises ContextoController if needed, makes sure Wi-Fi is on, and runs MobConnection to
 * gather data into DescargaMobService.CAMINHO_DESCARGA. It then logs each line of the returned log
 * and hands the parsed MobResponse to DescargaMob, which builds files named from the UNB, the
 * client code and a timestamp. The wifiEnabled field records the Wi-Fi state at the start of
 * onHandleIntent, so that maybeDisableWifi at the end switches Wi-Fi off only if this job switched
 * it on.
 */
package br.com.tortara.vendas.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import br.com.tortara.mobconnector.MobConnection;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.controller.DescargaMob;
import br.com.tortara.vendas.controller.tasks.DescargaMobController;
import br.com.tortara.vendas.controller.tasks.DescargaMobService;
import br.com.tortara.vendas.utils.Cronometro;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.MobResponse;

import com.google.gson.Gson;

import java.io.File;
import java.util.Date;

public class MobService extends IntentService {

    public static final String TAG = "DESCARGA_MOB";

    public static final String EXTRA_COD_CLIENTE = "br.com.tortara.vendas.extra.COD_CLIENTE";

    /**
     * Wi-Fi state seen at the start of the current job. IntentService handles Intents one at a
     * time, so one field per instance is enough.
     */
    private boolean wifiEnabled;

    public MobService() {
        super("MobService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Cronometro cronometro = new Cronometro();
        cronometro.iniciar();

        VendasApplication application = VendasApplication.getApplication();
        // The context is set up only when none exists yet, so a running app's current context is
        // kept as it is.
        if (ContextoController.getAtual() == null) {
            ContextoController.inicializar(application);
        }

        WifiManager wifiManager = (WifiManager) application.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        wifiEnabled = wifiManager.isWifiEnabled();
        // Wi-Fi is switched on only when it was off. The state recorded just above then decides
        // whether maybeDisableWifi turns it off again.
        if (!wifiEnabled) {
            wifiManager.setWifiEnabled(true);
            Log.d(TAG, "Habilitando wifi.");
        }

        // A missing extra gives 0, and that 0 still goes into the generated file name.
        final int codigoCliente = intent.getIntExtra(EXTRA_COD_CLIENTE, 0);

        Log.d(TAG, "Serviço iniciado.");

        // The device's files (mac, data) are saved straight into the MOB descarga folder.
        new File(DescargaMobService.CAMINHO_DESCARGA).mkdirs();
        MobConnection mob = new MobConnection(this);

        // The connection result is turned into a string and parsed by Gson, so its text must be
        // JSON whose fields match MobResponse.
        MobResponse response = new Gson().fromJson(
                mob.mobConnetion(this, DescargaMobService.CAMINHO_DESCARGA).toString(), MobResponse.class);

        mob.unregisterReceiverWifiResults(this);

        // Splitting on newlines makes each line of the device log its own log entry.
        String[] log = response.log.split("\n");
        for (String l : log) {
            Log.d(TAG, l);
        }

        // The file is built before Wi-Fi is restored, so every step above finishes while Wi-Fi is
        // still on.
        geraArquivo(codigoCliente, response);

        maybeDisableWifi();

        Log.d(TAG, "Serviço finalizado naturalmente.");
        Log.v(TAG, "Duração do serviço: " + cronometro.segundosDecorridos() + " seg | "
                + cronometro.minutosDecorridos() + " min.");
    }

    private void geraArquivo(int codigoCliente, MobResponse responseMOB) {
        final String unb = DescargaMobController.getConfiguracaoSistema().getUnb();

        final String unbFormatada = unb.replace("AUT", "");

        final Date dataAtual = new Date();

        // For example, a UNB of "AUT123" and client code 45 give "mob12345" followed by the
        // 14-digit yyyyMMddHHmmss stamp. There is no separator, so the client code and the stamp
        // run together.
        final String nomearquivo = "mob"
                + unbFormatada.replace("AUT", "")
                + codigoCliente
                + Data.formatarData(dataAtual, "yyyyMMddHHmmss");

        DescargaMob descargaMob = new DescargaMob();
        descargaMob.montarArquivosDescargaMob(responseMOB, nomearquivo);
    }

    private void maybeDisableWifi() {
        // Se o Wi-Fi já estava ligado, não desligamos-lo:
        if (!wifiEnabled) {
            Log.d(TAG, "Desabilitando wifi.");
            ((WifiManager) getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        }
    }

}
