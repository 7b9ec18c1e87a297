/*
 * Robolectric tests of the descarga, each starting from a seller already on the route through
 * Passos.naRota. The descarga is generated from the menu, confirmed in a dialog and then sent with
 * the dialog's button. The first test reads the XML inside the zip that the host's server received
 * and checks its contents. The other two recreate the menu activity, once while the descarga is
 * being generated and once while it is being sent, and require the success message to still reach
 * the screen.
 */
package br.com.tortara.vendas.transferencia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import br.com.evmevo.service.remoteapi.DescargaEnum;
import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.R;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The descarga: the day's work as XML, packed and sent through the contingency app. */
@RunWith(RobolectricTestRunner.class)
public class DescargaTest {

    @Test
    public void aDescargaLevaOPedidoGravadoAoServidor() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        // The order recorded here is the one the XML is later expected to carry under client 1.
        Vendedor.pedido(dispositivo);

        dispositivo.passo("menu nav_item_descarga");
        dispositivo.passo("dialogo positivo");
        String tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Descarga realizada com sucesso"));

        dispositivo.passo("clicar btn_enviar_descarga_realizar_descarga");
        // The send finishes off the screen's own steps, so the test polls until the success
        // message appears instead of reading the screen right away.
        Vendedor.aguardar(dispositivo, () -> dispositivo.tela().contains(DescargaEnum.DESCARGA_ENVIADA_COM_SUCESSO.getMessage()));
        tela = dispositivo.tela();
        assertTrue(tela, tela.contains(DescargaEnum.DESCARGA_ENVIADA_COM_SUCESSO.getMessage()));

        String xml = Vendedor.arquivoNoZip(new File(Hosts.servidor.pasta(), "descarga/000123.zip"), "000123.xml");
        assertNotNull(xml);
        // Checks the declaration and the root together: the file must open with the iso-8859-1
        // header and SIV's first child must be CBRVENDEDOR.
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?><SIV><CBRVENDEDOR>") && xml.endsWith("</SIV>"));
        // Cutting at client 1's record first makes the following search find that client's order,
        // not one that comes earlier in the file.
        String cliente = xml.substring(xml.indexOf("<CBRCLIENTEID><NCODIGO>1</NCODIGO>"));
        String pedido = cliente.substring(cliente.indexOf("<CBRPEDIDO>"), cliente.indexOf("</CBRPEDIDO>"));
        assertTrue(pedido, pedido.contains("<CBRPEDIDOITEM><NCODIGOPRODUTO>2</NCODIGOPRODUTO><NQUANTIDADEPRODUTO>2</NQUANTIDADEPRODUTO>"));
        // The item's discount goes once, with its value: no empty tag of the same name before it.
        assertEquals(pedido, pedido.indexOf("<NDESCONTO"), pedido.lastIndexOf("<NDESCONTO"));
        // Only the attended client goes: the others of the route were not visited.
        assertFalse(xml, xml.contains("<CBRCLIENTEID><NCODIGO>2</NCODIGO>") || xml.contains("<CBRCLIENTEID><NCODIGO>3</NCODIGO>"));
    }

    @Test
    public void girarATelaDuranteAGeracaoDaDescargaNaoDerrubaOApp() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        Activity menu = dispositivo.atual();

        dispositivo.passo("menu nav_item_descarga");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen turns while the descarga is still being generated.
        menu.recreate();
        // esperar runs the pending work, so the generation started before the turn completes
        // against the recreated screen.
        dispositivo.esperar();

        String tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Descarga realizada com sucesso"));
    }

    @Test
    public void girarATelaDuranteOEnvioDaDescargaNaoDerrubaOApp() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        Activity menu = dispositivo.atual();

        dispositivo.passo("menu nav_item_descarga");
        dispositivo.passo("dialogo positivo");
        // The dialog is held before the recreation, so the click reaches the dialog that was open
        // when the screen turned.
        Dialog descarga = ShadowDialog.getLatestDialog();
        // The screen turns right as the send is tapped, before the server's answer comes back.
        menu.recreate();
        descarga.findViewById(R.id.btn_enviar_descarga_realizar_descarga).performClick();
        // The zip showing up on the server means the send reached it; esperar then lets the answer
        // reach the recreated screen.
        Vendedor.aguardar(dispositivo, () -> new File(Hosts.servidor.pasta(), "descarga/000123.zip").isFile());
        dispositivo.esperar();

        String tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Descarga realizada com sucesso"));
    }
}
