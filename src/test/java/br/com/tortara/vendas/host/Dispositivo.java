/*
 * Emulates the host device under Robolectric. The constructor resets the app's static state and
 * storage and grants every permission, and iniciar then starts the launcher activity. Started
 * activities are kept in pilha as controllers, in start order. esperar repeatedly idles the main
 * looper, takes the next started intent and moves the screens through ciclo, handing results back
 * through chamadores. passo parses one textual step, acts on views found by id in the dialogs or
 * the top activity, and then waits. A System.exit from app code becomes ProcessoEncerrado, which
 * executarApp catches in order to close every screen.
 */
package br.com.tortara.vendas.host;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.migracao.database.AppDatabase;
import br.com.tortara.vendas.migracao.retrofit.RetrofitAdesaoPhotoTokenConfig;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.utils.ChargeObservable;
import br.com.tortara.vendas.utils.DischargeObservable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.Permission;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a device under Robolectric: launches the app from its launcher, starts every
 * activity the app starts, grants what a user grants, and takes the user's steps. It does nothing
 * the app itself should do.
 */
public class Dispositivo {

    /** The external storage that the app reads from EXTERNAL_STORAGE (set by surefire). */
    public static File armazenamento() {
        // getenv gives null when the variable is unset, and new File(null) then throws
        // NullPointerException, so the variable must be set before the run.
        File dir = new File(System.getenv("EXTERNAL_STORAGE"));
        dir.mkdirs();
        return dir;
    }

    private final Application app;
    /**
     * The controllers are held in start order, and the last one not finishing is the top screen.
     */
    private final List<ActivityController<? extends Activity>> pilha = new ArrayList<>();
    /** Who started each activity and with what intent, to hand its result back when it finishes. */
    private final java.util.Map<Activity, Object[]> chamadores = new java.util.HashMap<>();

    public Dispositivo() {
        app = RuntimeEnvironment.getApplication();
        // A new process of the app: what the previous test's app held (its context, its Room
        // database, its session, token and observers) is let go through the app's own hooks, and
        // this test's application is set as its onCreate sets it.
        ContextoController.finalizar();
        ContextoController.inicializar(app);
        AppDatabase.destroyInstance();
        RetrofitAdesaoPhotoTokenConfig.invalidarToken();
        Session.setConfiguracaoSistema(null);
        ChargeObservable.getInstance().deleteObservers();
        DischargeObservable.getInstance().deleteObservers();
        // The FileProvider's paths, cached statically, were the previous app's files dir.
        ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        // Each run starts from a device whose storage holds nothing of the app's yet.
        apagar(new File(armazenamento(), "vendas"));
        // The storage is mounted, as on a device with its SD card.
        ShadowEnvironment.setExternalStorageDirectory(armazenamento().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granted after the storage is set up, before any activity starts, so the app never meets
        // a permission request.
        concederPermissoes();
        // What would crash the app's process on a device is printed here.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        // System.exit ends the app's process on a device; here it must not end the host.
        System.setSecurityManager(new SecurityManager() {
            // Every permission check passes, so installing this manager and the rest of the run
            // are not blocked; only exit is checked.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Only the app's own calls; the test JVM still exits when the run ends.
                for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
                    // Walks the calling stack: if any frame belongs to the app's package outside
                    // host, the exit throws; otherwise the method returns and the exit goes ahead.
                    if (e.getClassName().startsWith("br.com.tortara.vendas.") && !e.getClassName().startsWith("br.com.tortara.vendas.host.")) {
                        throw new ProcessoEncerrado(status);
                    }
                }
            }
        });
    }

    /** Thrown where the app calls System.exit: the process ends, what it started goes on. */
    public static class ProcessoEncerrado extends SecurityException {
        ProcessoEncerrado(int status) {
            super("System.exit(" + status + ")");
        }
    }

    /**
     * Depth first: the children are deleted before their directory, because File.delete fails on a
     * directory that is not empty; a missing path gives listFiles null and delete just returns
     * false.
     */
    private static void apagar(File f) {
        File[] filhos = f.listFiles();
        if (filhos != null) {
            for (File filho : filhos) {
                apagar(filho);
            }
        }
        f.delete();
    }

    /** A user grants every permission that the manifest asks for. */
    private void concederPermissoes() {
        try {
            // requestedPermissions is null when the manifest asks for none, hence the check.
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers another app as installed, as the package manager would list it. */
    public void instalar(String pacote, int versionCode) {
        // versionName is the code as text, so for example 42 gives "42".
        PackageInfo info = new PackageInfo();
        info.packageName = pacote;
        info.versionCode = versionCode;
        info.versionName = String.valueOf(versionCode);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pacote;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Starts the launcher activity that the manifest names, then follows what it starts. */
    public Activity iniciar() {
        // setPackage keeps the lookup inside this app; ri is null when no launcher activity is
        // declared, and the next line then throws.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app.getPackageName(), ri.activityInfo.name);
        abrir(launcher);
        return atual();
    }

    @SuppressWarnings("unchecked")
    private void abrir(Intent intent) {
        // An intent without a component, or naming another package, is logged and dropped instead
        // of started; since && binds tighter than ||, the package comparison only applies when a
        // package name is set.
        String classe = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (classe == null || intent.getComponent().getPackageName() != null
                && !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            System.out.println("[fora do app] " + intent);
            return;
        }
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(classe);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent);
            // chamador is taken before the new controller joins pilha, so it is the screen that
            // started this one.
            Activity chamador = topo();
            // The screen under it is paused before the new one is created (and stopped by ciclo).
            for (ActivityController<? extends Activity> anterior : new ArrayList<>(pilha)) {
                // Only a caller that is resumed gets paused; the others are already paused or
                // stopped.
                if (anterior.get() == chamador && "RESUMED".equals(estado(anterior))) {
                    executarApp(anterior::pause);
                }
            }
            pilha.add(controller);
            if (chamador != null) {
                // Kept under the new activity, so devolverResultados can later hand its result to
                // the caller along with the original intent.
                chamadores.put(controller.get(), new Object[]{chamador, intent});
            }
            // setup takes the new screen through create, start and resume in a single call.
            executarApp(controller::setup);
        } catch (ClassNotFoundException e) {
            System.out.println("[fora do app] " + intent);
        }
    }

    /** Runs app code; a System.exit inside ends the process and its screens, but not what it started. */
    private void executarApp(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            // causa looks for the root cause, since the framework may wrap the exit exception; any
            // other failure is rethrown unchanged.
            if (!(causa(e) instanceof ProcessoEncerrado)) {
                throw e;
            }
            System.out.println("[processo encerrado] " + causa(e).getMessage());
            // The lists are copied and then cleared before closing, so checks done during closing
            // see an empty stack; screens close from the top down.
            List<ActivityController<? extends Activity>> telas = new ArrayList<>(pilha);
            pilha.clear();
            chamadores.clear();
            for (int i = telas.size() - 1; i >= 0; i--) {
                fechar(telas.get(i));
            }
        }
    }

    private static Throwable causa(Throwable t) {
        // The t.getCause() != t check stops on a cause that refers to itself.
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        return t;
    }

    /** The screen's lifecycle state as its controller keeps it (RESUMED, PAUSED, STOPPED...). */
    private static String estado(ActivityController<? extends Activity> c) {
        // Read by reflection; its toString gives the state names that are compared throughout this
        // class.
        return ReflectionHelpers.getField(c, "currentState").toString();
    }

    /** A screen ends: it goes through onPause, onStop and onDestroy as far as it got, and its dialogs go with it. */
    private void fechar(ActivityController<? extends Activity> c) {
        executarApp(c::close);
        // Loops over a copy, so dismissing a dialog cannot disturb the loop.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            Context dono = d.getContext();
            // A dialog's context may wrap the activity, so the wrappers are peeled off until the
            // activity or a plain context is reached; only the closed screen's dialogs are
            // dismissed.
            while (dono instanceof ContextWrapper && !(dono instanceof Activity)) {
                dono = ((ContextWrapper) dono).getBaseContext();
            }
            if (dono == c.get() && d.isShowing()) {
                executarApp(d::dismiss);
            }
        }
    }

    /**
     * Moves the screens through their lifecycle as Android does: a finished one is paused; unless
     * another is about to start, the one now on top is restarted, gets the results handed to it
     * and is resumed, those under it are stopped, and the finished ones are destroyed. A screen
     * that called finishAffinity finishes those under it too.
     */
    private void ciclo(boolean abrindo) {
        // Scans from the top down: a screen finished with finishAffinity (afinidade on its shadow)
        // finishes every screen below it, and this same loop then finds those as finishing on its
        // way down.
        List<ActivityController<? extends Activity>> finalizadas = new ArrayList<>();
        for (int i = pilha.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = pilha.get(i);
            if (c.get().isFinishing()) {
                finalizadas.add(c);
                if (((ShadowTela) Shadow.extract(c.get())).afinidade) {
                    for (int j = 0; j < i; j++) {
                        pilha.get(j).get().finish();
                    }
                }
                if ("RESUMED".equals(estado(c))) {
                    executarApp(c::pause);
                }
            }
        }
        // While an intent is waiting to start, ciclo stops here: the finished screen is paused,
        // but the one below stays as it is until the new screen is up.
        if (abrindo) {
            return;
        }
        List<ActivityController<? extends Activity>> abertas = new ArrayList<>(pilha);
        abertas.removeAll(finalizadas);
        // cima is the highest screen that is not finishing; after the remove, abertas holds only
        // the screens below it.
        ActivityController<? extends Activity> cima = abertas.isEmpty() ? null : abertas.remove(abertas.size() - 1);
        if (cima != null && "STOPPED".equals(estado(cima))) {
            executarApp(cima::restart);
        }
        // Results are handed over after the restart and before the resume, so onActivityResult
        // runs before onResume, as on a device.
        devolverResultados();
        // pilha.contains guards against an exit inside restart or result delivery having cleared
        // the stack.
        if (cima != null && pilha.contains(cima) && INICIADA.contains(estado(cima))) {
            executarApp(cima::resume);
        }
        for (ActivityController<? extends Activity> c : abertas) {
            if ("RESUMED".equals(estado(c))) {
                executarApp(c::pause);
            }
            if (pilha.contains(c) && INICIADA.contains(estado(c))) {
                executarApp(c::stop);
            }
        }
        // pilha.remove returns false once an exit has emptied the stack, so no screen is closed
        // twice.
        for (ActivityController<? extends Activity> c : finalizadas) {
            if (pilha.remove(c)) {
                chamadores.remove(c.get());
                fechar(c);
            }
        }
    }

    /** The states of a screen that is started but not resumed. */
    private static final List<String> INICIADA = Arrays.asList("STARTED", "RESTARTED", "PAUSED");

    /** Lets the main thread and background work run until the app is quiet. */
    public void esperar() {
        // Runs 60 rounds of 50 ms, about 3 s, even when the app is idle; each new activity resets
        // the counter, so a chain of starts makes the wait longer.
        for (int i = 0; i < 60; i++) {
            executarApp(() -> shadowOf(Looper.getMainLooper()).idle());
            Intent proxima = proximaIniciada();
            // ciclo is told whether a start is pending, so the top screen is not resumed just
            // before a new one covers it.
            ciclo(proxima != null);
            if (proxima != null) {
                abrir(proxima);
                i = 0;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** An activity started for a result that has finished hands its result to its caller, as the system does. */
    private void devolverResultados() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(pilha)) {
            Activity a = c.get();
            Object[] chamador = chamadores.get(a);
            // Only finished callees hand back a result, and the entry is removed before delivery,
            // so each result is delivered once.
            if (chamador != null && a.isFinishing()) {
                chamadores.remove(a);
                try {
                    // receiveResult looks for the caller's matching request for a result; a screen
                    // started without one has no match, and the shadow throws the message checked
                    // below.
                    shadowOf((Activity) chamador[0]).receiveResult((Intent) chamador[1],
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                } catch (RuntimeException e) {
                    if (!(e instanceof ProcessoEncerrado) && e.getMessage() != null && e.getMessage().contains("No intent matches")) {
                        continue; // started without asking for a result
                    }
                    // Any other failure goes through executarApp, so an exit still closes the
                    // screens and everything else is rethrown.
                    executarApp(() -> { throw e; });
                }
            }
        }
    }

    /**
     * The same search as atual but without waiting; abrir uses it because esperar itself calls
     * abrir.
     */
    private Activity topo() {
        for (int i = pilha.size() - 1; i >= 0; i--) {
            Activity a = pilha.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** Activity starts not followed yet, in the order the app made them. */
    private final Deque<Intent> iniciadas = new ArrayDeque<>();

    /** The earliest start not followed yet (Robolectric hands out the latest first). */
    private Intent proximaIniciada() {
        List<Intent> novas = new ArrayList<>();
        // getNextStartedActivity hands out the latest start first, so inserting at index 0
        // restores start order before the batch joins the queue.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            novas.add(0, i);
        }
        iniciadas.addAll(novas);
        // Only one intent per call; the rest wait in iniciadas for the next rounds of esperar.
        return iniciadas.poll();
    }

    /** The activity on top: the last one started that has not finished. */
    public Activity atual() {
        esperar();
        for (int i = pilha.size() - 1; i >= 0; i--) {
            Activity a = pilha.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    private View raiz() {
        // The latest dialog is preferred while it is showing; otherwise the top activity's window
        // is used.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            return d.getWindow().getDecorView();
        }
        return atual().getWindow().getDecorView();
    }

    /** The view with id ID, or with ID:N the Nth (from 0) with that id in its window, in layout order. */
    private View view(String nomeId) {
        String[] p = nomeId.split(":");
        // getIdentifier gives 0 for an unknown name; the id != 0 check then makes every window
        // miss, and the exception below reports the name.
        int id = app.getResources().getIdentifier(p[0], "id", app.getPackageName());
        int n = p.length > 1 ? Integer.parseInt(p[1]) : 0;
        // Waits for the app once; the windows are then looked up as they are.
        Activity tela = atual();
        List<View> janelas = new ArrayList<>();
        Dialog ultimo = ShadowDialog.getLatestDialog();
        // The latest dialog is searched first, then every showing dialog from newest to oldest
        // (the latest one again, with the same result), then the activity; the first window with
        // more than n matches wins.
        if (ultimo != null && ultimo.isShowing()) {
            janelas.add(ultimo.getWindow().getDecorView());
        }
        // A dialog still open under the latest one (a list picked from an edit dialog) is on screen too.
        List<Dialog> dialogos = ShadowDialog.getShownDialogs();
        for (int i = dialogos.size() - 1; i >= 0; i--) {
            if (dialogos.get(i).isShowing()) {
                janelas.add(dialogos.get(i).getWindow().getDecorView());
            }
        }
        janelas.add(tela.getWindow().getDecorView());
        for (View janela : janelas) {
            List<View> achadas = new ArrayList<>();
            comId(janela, id, achadas);
            // For example "botao:1" gives the second view with that id, counted depth first in
            // layout order.
            if (id != 0 && achadas.size() > n) {
                return achadas.get(n);
            }
        }
        throw new IllegalArgumentException("Sem view com id " + nomeId + " na tela " + tela.getClass().getSimpleName());
    }

    private static void comId(View v, int id, List<View> achadas) {
        if (v.getId() == id) {
            achadas.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                comId(g.getChildAt(i), id, achadas);
            }
        }
    }

    /** One step of the steps file. */
    public void passo(String linha) throws Exception {
        // The line is split into at most 3 parts, so "digitar" keeps the spaces in its text:
        // "digitar campo Rua A 12" types "Rua A 12".
        String[] p = linha.trim().split("\\s+", 3);
        switch (p[0]) {
            case "digitar":
                ((EditText) view(p[1])).setText(p.length > 2 ? p[2] : "");
                break;
            case "clicar":
                View v = view(p[1]);
                // A hidden or disabled view is logged instead of clicked, so the step has no
                // effect and the next assertion decides the outcome.
                if (v.isEnabled() && v.isShown()) {
                    executarApp(v::performClick);
                } else {
                    System.out.println("[não clicado] " + p[1] + (v.isEnabled() ? " está oculto" : " está desabilitado"));
                }
                break;
            case "menu":
                menu(p[1]);
                break;
            case "linha":
                linha(view(p[1]), Integer.parseInt(p[2]));
                break;
            case "dialogo":
                dialogo(p[1]);
                break;
            case "escolher":
                escolher(Integer.parseInt(p[1]));
                break;
            case "voltar":
                // Back goes to the current top screen, inside executarApp so that an exit during
                // it is handled.
                executarApp(() -> atual().onBackPressed());
                break;
            case "esperar":
                esperar();
                break;
            case "foto":
                foto(new File(p[1]));
                break;
            case "tela":
                System.out.println(tela());
                break;
            case "local":
                localizacao(Double.parseDouble(p[1]), Double.parseDouble(p[2]));
                break;
            case "data":
                // The date picker on screen is set to DD/MM/AAAA; its OK is another step.
                String[] d = p[1].split("/");
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(Integer.parseInt(d[2]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[0]));
                break;
            default:
                throw new IllegalArgumentException("Passo desconhecido: " + linha);
        }
        // Every step ends by waiting, so the next step or assertion sees the app settled.
        esperar();
    }

    private void menu(String nomeId) {
        int id = app.getResources().getIdentifier(nomeId, "id", app.getPackageName());
        Activity a = atual();
        NavigationView nav = procurar(a.getWindow().getDecorView(), NavigationView.class);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Tries a showing popup that has the item first, then the navigation drawer, then the
        // options menu; the popup is dismissed before its listener runs.
        if (popup != null && shadowOf(popup).isShowing() && popup.getMenu().findItem(id) != null) {
            popup.dismiss();
            executarApp(() -> shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id)));
        } else if (nav != null && nav.getMenu().findItem(id) != null) {
            executarApp(() -> nav.getMenu().performIdentifierAction(id, 0));
        } else {
            executarApp(() -> shadowOf(a).clickMenuItem(id));
        }
    }

    private void linha(View lista, int posicao) {
        if (lista instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) lista;
            // The list is scrolled first so the row gets a view holder, since
            // findViewHolderForAdapterPosition gives null for a row that is not laid out.
            rv.scrollToPosition(posicao);
            esperar();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(posicao);
            executarApp(h.itemView::performClick);
        } else if (lista instanceof androidx.viewpager.widget.ViewPager) {
            // For a ViewPager the number is the page; for a RadioGroup, the child index; for a
            // Spinner, the selection; for any other AdapterView, getChildAt counts from the first
            // visible row.
            executarApp(() -> ((androidx.viewpager.widget.ViewPager) lista).setCurrentItem(posicao));
        } else if (lista instanceof android.widget.RadioGroup) {
            executarApp(((ViewGroup) lista).getChildAt(posicao)::performClick);
        } else if (lista instanceof android.widget.Spinner) {
            executarApp(() -> ((android.widget.Spinner) lista).setSelection(posicao));
        } else {
            AdapterView<?> av = (AdapterView<?>) lista;
            executarApp(() -> av.performItemClick(av.getChildAt(posicao), posicao, av.getItemIdAtPosition(posicao)));
        }
    }

    private void dialogo(String botao) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Any word other than positivo or negativo picks the neutral button.
        int qual = "positivo".equals(botao) ? AlertDialog.BUTTON_POSITIVE
                : "negativo".equals(botao) ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
        // The platform and AppCompat dialogs share no type, so each one is cast on its own; any
        // other dialog type throws ClassCastException.
        View b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(qual)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(qual);
        executarApp(b::performClick);
    }

    /** Picks row N of the list in the dialog on screen (a dialog built with setItems/setAdapter). */
    private void escolher(int posicao) {
        Dialog d = ShadowDialog.getLatestDialog();
        android.widget.ListView lista = d instanceof AlertDialog ? ((AlertDialog) d).getListView()
                : ((androidx.appcompat.app.AlertDialog) d).getListView();
        // A fresh row view is built from the adapter for the click, since the list may have none
        // laid out at that position.
        executarApp(() -> lista.performItemClick(lista.getAdapter().getView(posicao, null, lista), posicao, lista.getItemIdAtPosition(posicao)));
    }

    @SuppressWarnings("unchecked")
    private static <T> T procurar(View v, Class<T> tipo) {
        // Searches depth first and returns the first match in layout order, or null when there is
        // none.
        if (tipo.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = procurar(g.getChildAt(i), tipo);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The screen's class and the texts a user sees on it, dialog included. */
    public String tela() {
        Activity a = atual();
        // The "== ClassName" header lets assertions check which screen is on top.
        StringBuilder sb = new StringBuilder("== " + (a == null ? "(nenhuma tela)" : a.getClass().getSimpleName()) + "\n");
        if (a != null) {
            textos(a.getWindow().getDecorView(), sb);
        }
        // Every dialog on screen, the latest last (an edit dialog stays under the list it opened).
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are listed, each one under its own marker line.
            if (d.isShowing()) {
                sb.append("-- diálogo\n");
                textos(d.getWindow().getDecorView(), sb);
            }
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            sb.append("-- menu\n");
            for (int i = 0; i < popup.getMenu().size(); i++) {
                sb.append(popup.getMenu().getItem(i).getTitle()).append('\n');
            }
        }
        return sb.toString();
    }

    /** All visible texts under the screen, one a line. */
    public String textos() {
        // Same result as tela(): the header, the dialogs and the popup menu are all included.
        return tela();
    }

    /**
     * The same walk as Vendedor.textos, plus a check for a null text.
     */
    private static void textos(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                textos(g.getChildAt(i), sb);
            }
        }
    }

    /**
     * The device's location is on (GPS and network) and it is at this place: its GPS reports it
     * (accuracy 10 m) to whoever listens now or later.
     */
    public static void localizacao(double latitude, double longitude) {
        Location local = new Location(LocationManager.GPS_PROVIDER);
        local.setLatitude(latitude);
        local.setLongitude(longitude);
        local.setAccuracy(10);
        // The wall time and the elapsed time are both set to now, so code that checks how old a
        // fix is finds it fresh.
        local.setTime(System.currentTimeMillis());
        local.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are enabled before the fix is simulated.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(gps).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(gps).simulateLocation(local);
    }

    /** The rows of a query's cursor, each row's columns joined by the separator; the cursor is closed. */
    public static List<String> linhas(Cursor cursor, String separador) {
        List<String> linhas = new ArrayList<>();
        // try-with-resources closes the cursor even when a read throws; a null column gives the
        // text "null" once appended.
        try (Cursor c = cursor) {
            while (c.moveToNext()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    sb.append(i == 0 ? "" : separador).append(c.getString(i));
                }
                linhas.add(sb.toString());
            }
        }
        return linhas;
    }

    /** A PNG of the window as drawn, action bar included. */
    public void foto(File arquivo) throws Exception {
        View decor = raiz();
        // Math.max(1, ...) guards against a window that is not laid out: createBitmap rejects a
        // zero size, so such a window gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a bare file name a parent directory, so mkdirs has something to
        // create.
        arquivo.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(arquivo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[foto] " + arquivo);
    }
}
