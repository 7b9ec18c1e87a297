package br.com.tortara.vendas.transferencia;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import br.com.evmevo.service.remoteapi.DescargaEnum;
import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.controller.DescargaHelper;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the descarga writes, and how the descarga screen reports a send that fails. */
@RunWith(RobolectricTestRunner.class)
public class DescargaRegrasTest {

    @Test
    public void soClientesAtendidosEItensComQuantidadeEntramNaDescarga() throws Exception {
        Dispositivo dispositivo = Vendedor.noMenu();
        Vendedor.gravarPedido(1, 2, 5, "4.50");
        Vendedor.gravarPedido(2, 3, 0, "5.50");

        ConectorWebBD conector = new ConectorWebBD();
        try {
            // false: no client was left out for lack of GCAD sync
            assertFalse(new DescargaHelper(dispositivo.atual(), conector).gerarDescarga());
        } finally {
            conector.desconectar();
        }
        String xml = new String(Files.readAllBytes(new File(Dispositivo.armazenamento(), "vendas/descarga/000123.xml").toPath()),
                StandardCharsets.ISO_8859_1);

        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?><SIV><CBRVENDEDOR>") && xml.endsWith("</SIV>"));
        assertTrue(xml, xml.contains("<CBRCLIENTEID><NCODIGO>1</NCODIGO>"));
        assertTrue(xml, xml.contains("<NCODIGOPRODUTO>2</NCODIGOPRODUTO><NQUANTIDADEPRODUTO>5</NQUANTIDADEPRODUTO>"));
        // the order of client 2 goes, its item with no quantity does not
        String cliente2 = xml.substring(xml.indexOf("<CBRCLIENTEID><NCODIGO>2</NCODIGO>"));
        cliente2 = cliente2.substring(0, cliente2.indexOf("</CBRCLIENTEID>"));
        assertTrue(cliente2, cliente2.contains("<CBRPEDIDO>") && !cliente2.contains("<CBRPEDIDOITEM>"));
        // client 3 was not attended
        assertFalse(xml, xml.contains("<CBRCLIENTEID><NCODIGO>3</NCODIGO>"));
    }

    @Test
    public void semAppDeContingenciaOuSemServidorOEnvioAvisaOErro() throws Exception {
        Dispositivo dispositivo = Vendedor.noMenu();
        Application app = RuntimeEnvironment.getApplication();

        shadowOf(app.getPackageManager()).removePackage(Hosts.CONTINGENCIA);
        dispositivo.passo("menu nav_item_descarga");
        dispositivo.passo("dialogo positivo");
        dispositivo.passo("clicar btn_enviar_descarga_realizar_descarga");
        String tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Aplicativo de contingência não instalado"));
        dispositivo.passo("clicar btn_confirmar_realizar_descarga");

        dispositivo.instalar(Hosts.CONTINGENCIA, 36);
        Hosts.servidor.stop();
        dispositivo.passo("menu nav_item_descarga");
        dispositivo.passo("dialogo positivo");
        dispositivo.passo("clicar btn_enviar_descarga_realizar_descarga");
        Vendedor.aguardar(dispositivo, () -> dispositivo.tela().contains(DescargaEnum.ERRO_INTERNET_DESCARGA.getMessage()));
        tela = dispositivo.tela();
        assertTrue(tela, tela.contains(DescargaEnum.ERRO_INTERNET_DESCARGA.getMessage()));
    }
}
