package br.com.tortara.vendas.pesquisa;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import br.com.tortara.stubs.carga.CargaExemplo;
import br.com.tortara.vendas.CargaActivity;
import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.session.Session;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app started to the menu with the example carga, and a survey screen opened the way the PDV
 * info screen opens it: the client in Session (InformacoesPdvPresenter.execute), then the intent.
 */
class Visita {

    /** BAR DO ZE: the example carga gives him the execução, adesão, NGE and Thomas surveys. */
    static final int CLIENTE = 2;

    final Dispositivo dispositivo = new Dispositivo();

    Visita() throws Exception {
        Hosts.iniciar(dispositivo);
        CargaExemplo.escrever(new File(Dispositivo.armazenamento(), "vendas/carga/" + CargaActivity.DATA_FILENAME), new Date());
        Activity tela = dispositivo.iniciar();
        if (tela.getClass().getSimpleName().equals("EvaluationActivity")) {
            dispositivo.passo("voltar");
        }
        dispositivo.passo("clicar layout_entrar_login");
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

    /** The result a finished screen handed back to its caller. */
    static Intent resultado(Activity tela) {
        return shadowOf(tela).getResultIntent();
    }

    /** Rows of a query on the app's database, each row's columns joined by "|". */
    static List<String> consultar(String sql, String... args) {
        List<String> linhas = new ArrayList<>();
        String banco = RuntimeEnvironment.getApplication().getDatabasePath("afv.db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(banco, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    sb.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                linhas.add(sb.toString());
            }
        } finally {
            db.close();
        }
        return linhas;
    }
}
