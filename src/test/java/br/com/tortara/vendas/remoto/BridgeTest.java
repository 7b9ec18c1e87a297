/*
 * Starts a revenda device with no carga and gets its carga through the bridge screen.
 * revendaSemCarga must run its steps in order: Hosts.iniciar sets up the device, the contingency
 * package is removed, and configuration.json (environment REVENDA) is written before
 * dispositivo.iniciar, so the app reads them on start. One test imports the carga and reaches the
 * login; the other registers an unknown seller and checks the error and the cancel button.
 * apagarConfiguracao deletes the file after each test.
 */
package br.com.tortara.vendas.remoto;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import br.com.tortara.vendas.CargaActivity;
import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A revenda device's first run: no carga and no database, the carga comes through HB.Bridge
 * (stubs/bridge/HbBridge) on TransmissaoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * Lives in the device's storage, so it is written per test and deleted afterwards.
     */
    private final File configuracao = new File(Dispositivo.armazenamento(), "mobilewebapi/configuration.json");

    private Dispositivo revendaSemCarga() throws Exception {
        Dispositivo dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        // A revenda device: HB.Bridge instead of the contingency app, and the web API set up so.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(Hosts.CONTINGENCIA);
        configuracao.getParentFile().mkdirs();
        // An empty webTargets list is enough for the app to take the device as revenda.
        Files.write(configuracao.toPath(), "{\"environment\": \"REVENDA\", \"version\": 1, \"webTargets\": []}"
                .getBytes(StandardCharsets.UTF_8));
        dispositivo.iniciar();
        return dispositivo;
    }

    @After
    public void apagarConfiguracao() {
        // Without this, any later test using the same storage would start as revenda.
        configuracao.delete();
    }

    @Test
    public void aCargaPeloHbBridgeEImportadaEOLoginAbre() throws Exception {
        Dispositivo dispositivo = revendaSemCarga();
        String tela = dispositivo.tela();
        // With no carga, the start shows the "Vendas sem carga" dialog.
        assertTrue(tela, tela.contains("Vendas sem carga"));

        // The neutral button starts the carga through TransmissaoActivity.
        dispositivo.passo("dialogo neutro");

        // The carga is imported; the NPS survey opens over the login.
        assertEquals("EvaluationActivity", dispositivo.atual().getClass().getSimpleName());
        // Back closes the NPS survey, leaving the login.
        dispositivo.passo("voltar");
        tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== LoginViewImpl") && tela.contains("JOAO DA SILVA"));
        // The imported-data file proves the carga went through the import, not only the download.
        assertTrue(new File(Dispositivo.armazenamento(), "vendas/carga/" + CargaActivity.IMPORTED_DATA_FILE).isFile());
    }

    @Test
    public void oErroDoHbBridgeFicaNaTelaECancelarAFecha() throws Exception {
        Dispositivo dispositivo = revendaSemCarga();
        // This device's bridge is set up for a seller the server does not know.
        Hosts.registrarGcadEBridge(dispositivo, "999");

        // The neutral button starts the carga for seller 999.
        dispositivo.passo("dialogo neutro");
        Activity transmissao = dispositivo.atual();
        String tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== TransmissaoActivity") && tela.contains("Falha na carga: ERRO_MATRICULA"));
        // A failed carga leaves no data file behind.
        assertFalse(new File(Dispositivo.armazenamento(), "vendas/carga/" + CargaActivity.DATA_FILENAME).exists());

        dispositivo.passo("clicar btnCancel");
        // Cancelling finishes the transmission screen itself.
        assertTrue(transmissao.isFinishing());
    }
}
