package br.com.tortara.vendas.pesquisa;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app started to the menu with the example carga, and a survey screen opened the way the PDV
 * info screen opens it: the client in Session (InformacoesPdvPresenter.execute), then the intent.
 */
public class Visita {

    /** BAR DO ZE: the example carga gives him the execução, adesão, NGE and Thomas surveys. */
    static final int CLIENTE = 2;

    final Dispositivo dispositivo = new Dispositivo();

    Visita() throws Exception {
        Hosts.iniciar(dispositivo);
        Hosts.entrar(dispositivo);
    }

    /** Opens a screen for the client, as its caller does once the client is in Session. */
    Activity abrir(Class<? extends Activity> tela, Bundle extras) throws Exception {
        Session.setCliente(new ClienteRules().carregarClienteInfo(CLIENTE));
        Activity atual = dispositivo.atual();
        Intent intent = new Intent(atual, tela);
        if (extras != null) {
            intent.putExtras(extras);
        }
        atual.startActivityForResult(intent, 100);
        dispositivo.passo("esperar");
        return dispositivo.atual();
    }

    /** The device's camera app: it answers ACTION_IMAGE_CAPTURE. */
    public static void instalarCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /**
     * The camera app takes the photo the screen asked for: writes a JPEG to the EXTRA_OUTPUT uri
     * and hands RESULT_OK back to the screen.
     */
    public static void fotografar(Dispositivo dispositivo, Activity tela) throws Exception {
        ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        Uri destino = pedido.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap foto = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        foto.eraseColor(Color.BLUE);
        // The app's FileProvider maps the uri onto its files dir's "imagens" folder.
        File arquivo = new File(new File(VendasApplication.getInstance().getFilesDir(), "imagens"), destino.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(arquivo)) {
            foto.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(tela).receiveResult(pedido.intent, Activity.RESULT_OK, null);
        dispositivo.passo("esperar");
    }

    /** The system hands a finished screen's result back to the screen that started it for one. */
    void devolver(Activity chamada, Activity chamador) throws Exception {
        shadowOf(chamador).receiveResult(chamada.getIntent(), shadowOf(chamada).getResultCode(), shadowOf(chamada).getResultIntent());
        dispositivo.passo("esperar");
    }

    /** The result a finished screen handed back to its caller. */
    static Intent resultado(Activity tela) {
        return shadowOf(tela).getResultIntent();
    }

    /** Rows of a query on the app's database, through the app's own connection, each row's columns joined by "|". */
    static List<String> consultar(String sql, String... args) {
        return Dispositivo.linhas(new ConectorWebBD().getDatabase().rawQuery(sql, args), "|");
    }

    /** The same on the app's Room database (photos queued for upload). */
    static List<String> consultarFotos(String sql, String... args) {
        return Dispositivo.linhas(VendasApplication.getInstance().getDatabase().getOpenHelper().getReadableDatabase().query(sql, args), "|");
    }

}
