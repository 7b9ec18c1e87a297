/*
 * Sets up a Robolectric device for end-to-end tests. iniciar starts the local servers, installs
 * the contingency app and binds services both ways, registers Gcad and HbBridge, and sets a Wi-Fi
 * scan and battery level; entrar then writes the day's carga and logs in. The other public methods
 * play the system's part on demand: firing a scheduled alarm, running a pending job or an
 * IntentService, or rebinding the contingency services across processes. The static servidor and
 * mob fields hold this test's servers until the next iniciar replaces them.
 */
package br.com.tortara.vendas;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;

import br.com.evmevo.service.remoteapi.ServicesNames;
import br.com.tortara.stubs.binder.OutroProcesso;
import br.com.tortara.stubs.carga.CargaExemplo;
import br.com.tortara.stubs.bridge.HbBridge;
import br.com.tortara.stubs.contingencia.Contingencia;
import br.com.tortara.stubs.gcad.Gcad;
import br.com.tortara.stubs.mob.DispositivoMob;
import br.com.tortara.stubs.servidor.Servidor;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.services.CargaDescargaService;
import br.com.tortara.vendas.services.RemoteService;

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

        // The server's folder is named servidor and sits beside the device storage folder; it is
        // wiped before each start.
        iniciarServidores(new File(armazenamento.getParentFile(), "servidor"), armazenamento);

        dispositivo.instalar(CONTINGENCIA, Contingencia.VERSAO);
        registrar(app);
        // "123" is the matrícula the default bridge answers for.
        registrarGcadEBridge(dispositivo, "123");
        verRedeMob(app);
        // The device's battery is charged to 80%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100));
    }

    /** The day's example carga, the app cold-started, the seller's survey closed if it opens, and the login. */
    public static void entrar(Dispositivo dispositivo) throws Exception {
        // The carga file is written with today's date into vendas/carga under device storage
        // before the app starts.
        CargaExemplo.escrever(new File(Dispositivo.armazenamento(), "vendas/carga/" + CargaActivity.DATA_FILENAME), new Date());
        Activity tela = dispositivo.iniciar();
        // Matching by simple name leaves the survey activity's package out of this check.
        if (tela.getClass().getSimpleName().equals("EvaluationActivity")) {
            dispositivo.passo("voltar");
        }
        dispositivo.passo("clicar layout_entrar_login");
    }

    /**
     * The contingency app answers the bind of its service (ServicesNames), and the app's own
     * CargaDescargaService answers the contingency app's bind.
     */
    private static void registrar(Application app) {
        ShadowApplication sombra = shadowOf(app);
        ComponentName contingencia = new ComponentName(ServicesNames.NAME_CARGADESCARGA_PACKAGE.getValue(),
                ServicesNames.NAME_CARGADESCARGA_SERVICE.getValue());
        // An explicit intent for the contingency component now returns the Contingencia binder
        // when the app binds it.
        sombra.setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(contingencia),
                contingencia, new Contingencia(app));

        Intent vendas = Contingencia.intentVendas();
        // The app's own CargaDescargaService is created, and its onBind result is what the
        // contingency side receives, so calls run the app's code.
        CargaDescargaService servico = Robolectric.buildService(CargaDescargaService.class, vendas).create().get();
        sombra.setComponentNameAndServiceForBindServiceForIntent(vendas, Contingencia.SERVICO_VENDAS, servico.onBind(vendas));
    }

    /**
     * GCAD binds the app's RemoteService from its own process; HB.Bridge, set up for the seller of
     * that matrícula, answers the bind of its Messenger service.
     */
    public static void registrarGcadEBridge(Dispositivo dispositivo, String matriculaBridge) {
        Application app = RuntimeEnvironment.getApplication();
        dispositivo.instalar(Gcad.PACOTE, 1);
        dispositivo.instalar(HbBridge.PACOTE, 1);
        Intent gcad = Gcad.intentVendas();
        RemoteService servico = Robolectric.buildService(RemoteService.class, gcad).create().get();
        // RemoteService's binder is wrapped in OutroProcesso, so Gcad's calls go through the
        // interface's proxy and stub rather than straight to the object.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(gcad, Gcad.SERVICO_VENDAS,
                new OutroProcesso(servico.onBind(gcad)));
        // The bridge intent is matched by action and package, not by component.
        Intent bridge = new Intent(HbBridge.ACAO).setPackage(HbBridge.PACOTE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bridge,
                new ComponentName(HbBridge.PACOTE, HbBridge.class.getName()), new HbBridge(matriculaBridge).binder());
    }

    /**
     * The app and the contingency app bind each other's services across processes: each call goes
     * through its interface's Proxy and Stub.onTransact (stubs/binder/OutroProcesso).
     */
    public static void contingenciaEmOutroProcesso() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName contingencia = new ComponentName(ServicesNames.NAME_CARGADESCARGA_PACKAGE.getValue(),
                ServicesNames.NAME_CARGADESCARGA_SERVICE.getValue());
        // Same two bindings as registrar, with each binder wrapped in OutroProcesso.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(contingencia),
                contingencia, new OutroProcesso(new Contingencia(app)));
        Intent vendas = Contingencia.intentVendas();
        CargaDescargaService servico = Robolectric.buildService(CargaDescargaService.class, vendas).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(vendas, Contingencia.SERVICO_VENDAS,
                new OutroProcesso(servico.onBind(vendas)));
    }

    /**
     * The system fires the app's repeating alarm that starts that service: the service is created
     * and started with the alarm's intent, as the alarm manager would. Null when none is scheduled.
     */
    public static <T extends Service> T dispararAlarme(Class<T> servico) {
        AlarmManager alarmes = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarme : shadowOf(alarmes).getScheduledAlarms()) {
            // Alarms without a PendingIntent are skipped, and only an alarm whose saved intent
            // names the service class in its component is used.
            Intent intent = alarme.operation == null ? null : shadowOf(alarme.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null && servico.getName().equals(intent.getComponent().getClassName())) {
                // The first matching alarm wins; startCommand passes flags 0 and start id 1.
                return Robolectric.buildService(servico, intent).create().startCommand(0, 1).get();
            }
        }
        return null;
    }

    /**
     * The system runs the app's pending job for that JobService, as the job scheduler does once its
     * constraints are met: the job leaves the pending list and the service's onStartJob is called.
     * Null when none is pending.
     */
    public static <T extends JobService> T executarJob(Class<T> servico) {
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : jobs.getAllPendingJobs()) {
            if (servico.getName().equals(job.getService().getClassName())) {
                // Cancelling first removes the job from getAllPendingJobs, so a second call finds
                // nothing until the app schedules it again.
                jobs.cancel(job.getId());
                T instancia = Robolectric.buildService(servico).create().get();
                // JobParameters has no public constructor; the job services only hand it back to
                // jobFinished, which Robolectric's JobService records.
                instancia.onStartJob(null);
                return instancia;
            }
        }
        return null;
    }

    /**
     * The system runs an IntentService the app started with that intent: created on the main
     * thread, its onHandleIntent on a worker thread of its own, as IntentService does.
     */
    public static Thread executarServicoDeIntencao(Class<? extends IntentService> servico, Intent intent) {
        IntentService instancia = Robolectric.buildService(servico, intent).create().get();
        // onHandleIntent is protected, so it is called by reflection; the thread is named after
        // the service class.
        Thread trabalhador = new Thread(() -> ReflectionHelpers.callInstanceMethod(IntentService.class, instancia,
                "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent)), servico.getSimpleName());
        // The thread is returned without being joined; a caller that needs the work done waits
        // with join.
        trabalhador.start();
        return trabalhador;
    }

    /** The MOB device's network (DEVMOB_01) shows up in every Wi-Fi scan. */
    private static void verRedeMob(Application app) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The arguments after the capabilities are the signal level and frequency the scan
        // reports.
        ScanResult rede = ShadowScanResult.newInstance(DispositivoMob.SSID + "_01", "02:00:00:00:00:01",
                "[WPA2-PSK-CCMP][ESS]", -50, 2437);
        shadowOf(wifi).setScanResults(Collections.singletonList(rede));
        // A sticky broadcast is still delivered to receivers registered later, so code that starts
        // listening after setup still sees the scan.
        app.sendStickyBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    /**
     * Starts the server (8086) and the MOB device (8087) afresh. Servers of an earlier test, even
     * one run in another Robolectric sandbox, are stopped first: each lives with a thread named
     * after its port that stops it when interrupted.
     */
    private static void iniciarServidores(File pastaServidor, File armazenamento) {
        try {
            // Servers left over from a previous test are stopped before their ports are reused.
            parar("Hosts-" + Servidor.PORTA);
            parar("Hosts-" + DispositivoMob.PORTA);
            // The folder is emptied only after the old server's keeper thread has been joined, so
            // the old server is no longer writing into it.
            apagar(pastaServidor);
            servidor = new Servidor();
            servidor.start(pastaServidor);
            // Each keeper is registered right after its server starts, so a later parar finds it
            // by name.
            manter("Hosts-" + Servidor.PORTA, servidor::stop);
            mob = new DispositivoMob();
            mob.start();
            manter("Hosts-" + DispositivoMob.PORTA, mob::stop);
            DispositivoMob.escreverParametros(armazenamento, "senha-mob");
        } catch (IOException e) {
            // A failed start becomes an unchecked exception, so iniciar needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static void manter(String nome, Runnable parar) {
        Thread t = new Thread(() -> {
            try {
                // Sleeping for Long.MAX_VALUE keeps the thread alive until it is interrupted, and
                // only the interrupt runs the stop action.
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                parar.run();
            }
        }, nome);
        // A daemon thread does not keep the JVM running after the tests end.
        t.setDaemon(true);
        t.start();
    }

    private static void parar(String nome) {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (nome.equals(t.getName())) {
                t.interrupt();
                try {
                    // The join waits at most 5 seconds for the stop to finish; if this thread is
                    // itself interrupted, its flag is restored.
                    t.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private static void apagar(File arquivo) {
        // listFiles gives null for a missing path or a plain file, which ends the recursion there.
        File[] filhos = arquivo.listFiles();
        if (filhos != null) {
            for (File f : filhos) {
                apagar(f);
            }
        }
        // Children go first because File.delete does not remove a folder that still has entries;
        // the boolean result is ignored.
        arquivo.delete();
    }
}
