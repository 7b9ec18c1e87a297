package br.com.tortara.vendas;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import br.com.evmevo.service.remoteapi.ServicesNames;
import br.com.tortara.stubs.contingencia.Contingencia;
import br.com.tortara.stubs.mob.DispositivoMob;
import br.com.tortara.stubs.servidor.Servidor;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.services.CargaDescargaService;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device has besides the app: the other apps it talks to, and the servers on 127.0.0.1
 * that stand in for the outside ones (stubs/).
 */
public class Hosts {

    /** The contingency app's package and the least version the app accepts. */
    public static final String CONTINGENCIA = "br.com.evmevo.vendas.mobilidade.contingenciadescarga";

    /** The servers of this test: what they received is in servidor.recebidas / mob.recebidas and on disk. */
    public static Servidor servidor;
    public static DispositivoMob mob;

    public static void iniciar(Dispositivo dispositivo) {
        Application app = RuntimeEnvironment.getApplication();
        File armazenamento = Dispositivo.armazenamento();
        // Environment.getExternalStorageDirectory is the storage EXTERNAL_STORAGE names, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(armazenamento.toPath());

        iniciarServidores(new File(armazenamento.getParentFile(), "servidor"), armazenamento);

        dispositivo.instalar(CONTINGENCIA, Contingencia.VERSAO);
        registrar(app);
        verRedeMob(app);
    }

    /**
     * The contingency app answers the bind of its service (ServicesNames), and the app's own
     * CargaDescargaService answers the contingency app's bind.
     */
    private static void registrar(Application app) {
        ShadowApplication sombra = shadowOf(app);
        ComponentName contingencia = new ComponentName(ServicesNames.NAME_CARGADESCARGA_PACKAGE.getValue(),
                ServicesNames.NAME_CARGADESCARGA_SERVICE.getValue());
        sombra.setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(contingencia),
                contingencia, new Contingencia(app));

        Intent vendas = Contingencia.intentVendas();
        CargaDescargaService servico = Robolectric.buildService(CargaDescargaService.class, vendas).create().get();
        sombra.setComponentNameAndServiceForBindServiceForIntent(vendas, Contingencia.SERVICO_VENDAS, servico.onBind(vendas));
    }

    /** The MOB device's network (DEVMOB_01) shows up in every Wi-Fi scan. */
    private static void verRedeMob(Application app) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ScanResult rede = ShadowScanResult.newInstance(DispositivoMob.SSID + "_01", "02:00:00:00:00:01",
                "[WPA2-PSK-CCMP][ESS]", -50, 2437);
        shadowOf(wifi).setScanResults(Collections.singletonList(rede));
        app.sendStickyBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    /**
     * Starts the server (8086) and the MOB device (8087) afresh. Servers of an earlier test, even
     * one run in another Robolectric sandbox, are stopped first: each lives with a thread named
     * after its port that stops it when interrupted.
     */
    private static void iniciarServidores(File pastaServidor, File armazenamento) {
        try {
            parar("Hosts-" + Servidor.PORTA);
            parar("Hosts-" + DispositivoMob.PORTA);
            apagar(pastaServidor);
            servidor = new Servidor();
            servidor.start(pastaServidor);
            manter("Hosts-" + Servidor.PORTA, servidor::stop);
            mob = new DispositivoMob();
            mob.start();
            manter("Hosts-" + DispositivoMob.PORTA, mob::stop);
            DispositivoMob.escreverParametros(armazenamento, "senha-mob");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void manter(String nome, Runnable parar) {
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                parar.run();
            }
        }, nome);
        t.setDaemon(true);
        t.start();
    }

    private static void parar(String nome) {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (nome.equals(t.getName())) {
                t.interrupt();
                try {
                    t.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private static void apagar(File arquivo) {
        File[] filhos = arquivo.listFiles();
        if (filhos != null) {
            for (File f : filhos) {
                apagar(f);
            }
        }
        arquivo.delete();
    }
}
