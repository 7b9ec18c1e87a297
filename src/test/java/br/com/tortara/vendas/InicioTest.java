/*
 * Robolectric tests of the first start on a fresh device that has a carga file in its storage,
 * checking what the import leaves behind. iniciarComCargaDe builds the device and registers it
 * with Hosts. It then writes the example carga dated for the given day, starts the app and leaves
 * the NPS survey if it opens. contar reads row counts straight from afv.db, so the tests check the
 * imported tables as well as the screens. The dispositivo field is filled per test, by the helper
 * or by the test itself.
 */
package br.com.tortara.vendas;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import br.com.tortara.stubs.carga.CargaExemplo;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cold start with a carga file on the device: import, session, NPS survey, login, menu. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    /**
     * JUnit makes a new instance for each test, so a device never carries over from one test to
     * the next.
     */
    private Dispositivo dispositivo;

    private Activity iniciarComCargaDe(Date dia) throws Exception {
        dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        // The carga must be on storage before iniciar, because the import runs during the cold
        // start itself.
        CargaExemplo.escrever(new File(Dispositivo.armazenamento(), "vendas/carga/" + CargaActivity.DATA_FILENAME), dia);
        Activity tela = dispositivo.iniciar();
        // The NPS survey opens over the login while the seller has not answered it; he leaves it.
        if (tela.getClass().getSimpleName().equals("EvaluationActivity")) {
            dispositivo.passo("voltar");
        }
        // Returns atual rather than the first screen, since after "voltar" the login is the screen
        // on top.
        return dispositivo.atual();
    }

    private static long contar(String sql) {
        // Opened read-only and closed in finally, so a count never changes the app's database or
        // leaves it open between queries.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("afv.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.longForQuery(db, sql, null);
        } finally {
            db.close();
        }
    }

    @Test
    public void aCargaImportadaLevaDoLoginAoMenuComARotaDoDia() throws Exception {
        Activity login = iniciarComCargaDe(new Date());
        assertEquals("LoginViewImpl", login.getClass().getSimpleName());
        // The example carga's files fill their tables: seller, clients, the week's route, products.
        assertEquals(1, contar("SELECT COUNT(*) FROM Carga WHERE CodigoVendedor = 123 AND CodigoUnb = 1001"));
        assertEquals(4, contar("SELECT COUNT(*) FROM Cliente"));
        assertEquals(21, contar("SELECT COUNT(*) FROM Rota"));
        assertTrue(contar("SELECT COUNT(*) FROM Produto") > 0);

        // Entering from the login is what checks the carga's date, so the menu only shows if the
        // carga is for today.
        dispositivo.passo("clicar layout_entrar_login");

        String tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== MenuViewImpl"));
        assertTrue(tela, tela.contains("1 - MERCADO BOM PRECO") && tela.contains("2 - BAR DO ZE"));
    }

    @Test
    public void umArquivoDeCargaQueNaoSeExtraiAvisaOErro() throws Exception {
        dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        File carga = new File(Dispositivo.armazenamento(), "vendas/carga/" + CargaActivity.DATA_FILENAME);
        carga.getParentFile().mkdirs();
        // Plain text instead of an archive, so the import cannot extract any table file from it.
        Files.write(carga.toPath(), "sem arquivos".getBytes(StandardCharsets.UTF_8));

        dispositivo.iniciar();

        String tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Erro ao carregar o banco de dados."));
    }

    @Test
    public void umaCargaDeDezDiasAtrasNaoEntra() throws Exception {
        // Ten days back, the import still succeeds; the period is only checked when the seller
        // tries to enter.
        iniciarComCargaDe(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10)));

        dispositivo.passo("clicar layout_entrar_login");

        String tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== LoginViewImpl"));
        assertTrue(tela, tela.contains("fora do período da carga"));
    }
}
