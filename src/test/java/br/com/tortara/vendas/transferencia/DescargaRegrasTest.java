/*
 * Runs the descarga send twice and checks the error each failure shows: first with the contingency
 * app removed, then with it installed but the server stopped. Each attempt goes through the menu
 * item and the dialog's positive button before pressing send, and the first error must be
 * confirmed before the second attempt.
 */
package br.com.tortara.vendas.transferencia;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.evmevo.service.remoteapi.DescargaEnum;
import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How the descarga screen reports a send that fails. */
@RunWith(RobolectricTestRunner.class)
public class DescargaRegrasTest {

    @Test
    public void semAppDeContingenciaOuSemServidorOEnvioAvisaOErro() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        Application app = RuntimeEnvironment.getApplication();

        // Without this package, the send stops before any network work and shows the "not
        // installed" text.
        shadowOf(app.getPackageManager()).removePackage(Hosts.CONTINGENCIA);
        dispositivo.passo("menu nav_item_descarga");
        dispositivo.passo("dialogo positivo");
        dispositivo.passo("clicar btn_enviar_descarga_realizar_descarga");
        String tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Aplicativo de contingência não instalado"));
        dispositivo.passo("clicar btn_confirmar_realizar_descarga");

        dispositivo.instalar(Hosts.CONTINGENCIA, 36);
        // With the app back, the send now reaches for the server, and its absence gives
        // ERRO_INTERNET_DESCARGA.
        Hosts.servidor.stop();
        dispositivo.passo("menu nav_item_descarga");
        dispositivo.passo("dialogo positivo");
        dispositivo.passo("clicar btn_enviar_descarga_realizar_descarga");
        // Gives the app time to show the message, and the assertion below then reports the whole
        // screen if it is missing.
        Vendedor.aguardar(dispositivo, () -> dispositivo.tela().contains(DescargaEnum.ERRO_INTERNET_DESCARGA.getMessage()));
        tela = dispositivo.tela();
        assertTrue(tela, tela.contains(DescargaEnum.ERRO_INTERNET_DESCARGA.getMessage()));
    }
}
