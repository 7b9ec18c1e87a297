/*
 * Holds the steps and checks the survey tests share. visitar opens BAR DO ZE's visit,
 * instalarCamera registers an app for ACTION_IMAGE_CAPTURE, and fotografar plays that app: it
 * answers the capture a screen started for a result, so the camera must be installed first and the
 * screen must have asked. consultar reads the SQLite database the app connects to through
 * ConectorWebBD, while consultarFotos reads the app's Room database. Both return one string per
 * row, with the columns joined by "|".
 */
package br.com.tortara.vendas.pesquisa;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * BAR DO ZE's visit as the seller starts it, and the device's camera. The visit opens the surveys
 * the carga gives him one after another (execução, adesão de preço, Thomas), then the order screen.
 */
public class Visita {

    /** BAR DO ZE, route row 1: the example carga gives him the execução, adesão, NGE and Thomas surveys. */
    static final int CLIENTE = 2;

    /** The day's route, BAR DO ZE's row and "Visitar": the execução survey on screen. */
    static Dispositivo visitar() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        // Row 1 of the route list is BAR DO ZE; visiting it puts the execução survey on screen.
        Passos.visitar(dispositivo, 1);
        return dispositivo;
    }

    /** The device's camera app: it answers ACTION_IMAGE_CAPTURE. */
    public static void instalarCamera() {
        // Without a ResolveInfo for the capture intent, the package manager finds no app to answer
        // it.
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
        // Takes the request the screen made with startActivityForResult, along with the output uri
        // it put in the intent.
        ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        Uri destino = pedido.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Any image will do; a small solid blue bitmap keeps the JPEG small.
        Bitmap foto = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        foto.eraseColor(Color.BLUE);
        // The app's FileProvider maps the uri onto its files dir's "imagens" folder.
        File arquivo = new File(new File(VendasApplication.getInstance().getFilesDir(), "imagens"), destino.getLastPathSegment());
        // The photo goes to the file behind the uri, since a capture with EXTRA_OUTPUT hands back
        // no image data.
        try (OutputStream out = new FileOutputStream(arquivo)) {
            foto.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is delivered to the screen with the original request intent and null data, as
        // a camera writing to EXTRA_OUTPUT returns.
        shadowOf(tela).receiveResult(pedido.intent, Activity.RESULT_OK, null);
        // Waiting lets the screen handle the result before the caller checks it.
        dispositivo.passo("esperar");
    }

    /** Rows of a query on the app's database, through the app's own connection, each row's columns joined by "|". */
    static List<String> consultar(String sql, String... args) {
        // Uses a new ConectorWebBD on each call to reach the same database the app writes.
        return Dispositivo.linhas(new ConectorWebBD().getDatabase().rawQuery(sql, args), "|");
    }

    /** The same on the app's Room database (photos queued for upload). */
    static List<String> consultarFotos(String sql, String... args) {
        // Goes through the Room open helper's readable database, so raw SQL reaches the Room
        // tables.
        return Dispositivo.linhas(VendasApplication.getInstance().getDatabase().getOpenHelper().getReadableDatabase().query(sql, args), "|");
    }

}
