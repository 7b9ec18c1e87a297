/*
 * Robolectric test of the TTC price adhesion survey in BAR DO ZE's visit. It leaves the execução
 * survey and opens a product's details. It then types the collected prices, is refused on the
 * upload screen until the façade and execution photos are taken, and lets the GPS wait time out.
 * Afterwards it checks the stored prices, the queued photos and the next survey the visit opens.
 * Visita supplies the visit start, the camera setup, the photo step and the SQL queries.
 */
package br.com.tortara.vendas.pesquisa;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * TTC price adhesion, the survey BAR DO ZE's visit opens after the execução one: collected prices,
 * the product's details, and the evidence photos queued.
 */
@RunWith(RobolectricTestRunner.class)
public class AdesaoPrecoTest {

    @Test
    public void aAdesaoComPrecosColetadosEFotosFicaNaFilaDeEnvio() throws Exception {
        Dispositivo dispositivo = Visita.visitar();
        // Set up right after the visit starts and before any photo step.
        Visita.instalarCamera();
        // The execução survey is left unanswered: the visit goes on to the adhesion.
        dispositivo.passo("voltar");
        String texto = dispositivo.tela();
        // The dump begins with "== " and the top activity's class name, which identifies the
        // screen.
        assertTrue(texto, texto.startsWith("== ProcessoAdesaoTTCViewImpl")
                && texto.contains("CERVEJA PILSEN 600ML") && texto.contains("CERVEJA PILSEN LATA 350ML"));
        Activity adesao = dispositivo.atual();

        // The product's details.
        dispositivo.passo("linha activity_processo_adesao_recyclerview_produtos_adesao 0");
        texto = dispositivo.tela();
        assertTrue(texto, texto.startsWith("== DetalhesAdesaoViewImpl") && texto.contains("10 - TABELA ADESAO"));
        dispositivo.passo("voltar");

        // The typed digits are read as cents: 450 becomes 4.50, stored so that ×100 reads 450 in
        // the query below.
        dispositivo.passo("digitar row_recyclerview_protudo_adesao_edt_coleta_tcc:0 450");
        dispositivo.passo("digitar row_recyclerview_protudo_adesao_edt_coleta_tcc:1 750");
        dispositivo.passo("clicar activity_processo_adecsao_ttc_botao_prosseguir");
        Activity fotos = dispositivo.atual();
        // "Prosseguir" with both prices set opens the photo upload screen.
        assertEquals("AdesaoUploadlViewImpl", fotos.getClass().getSimpleName());

        // Product 1 asks for evidence: without photos the adhesion is refused.
        dispositivo.passo("clicar botao_confirmar_adesao");
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("Tire a foto da fachada do PDV"));
        // The negative answer dismisses the request and stays on the upload screen.
        dispositivo.passo("dialogo negativo");

        // Opens the façade slot; fotografar then completes the camera request for the upload
        // activity.
        dispositivo.passo("linha recyclerFachada 0");
        Visita.fotografar(dispositivo, fotos);
        dispositivo.passo("linha recyclerExecucao 0");
        Visita.fotografar(dispositivo, fotos);
        dispositivo.passo("clicar botao_confirmar_adesao");
        // No GPS fix comes: the adhesion is saved when the 30 s wait ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        dispositivo.passo("esperar");
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("Adesão registrada com sucesso."));
        dispositivo.passo("dialogo negativo");

        assertTrue(adesao.isFinishing());
        // Each row reads code|cents|altered|adhered. The ×100 cast turns the stored decimals into
        // exact integers for comparison.
        assertEquals("[1|450|1|1, 2|750|1|1]", Visita.consultar(
                "SELECT CodProduto, CAST(ValorTTCColetadoUsuario * 100 AS INTEGER), IndAlteradoUsuario, IndAderidoUsuario"
                        + " FROM AdesaoPrecoProduto WHERE CodigoCliente = ? ORDER BY CodProduto", String.valueOf(Visita.CLIENTE)).toString());
        // One row per photo type, both with SINCRONIZADO 0: stored and waiting to be sent.
        assertEquals("[1|0, 2|0]", Visita.consultarFotos(
                "SELECT TIPO_IMAGEM, SINCRONIZADO FROM ADESAO_IMAGEM WHERE CODIGO_CLIENTE = ? ORDER BY TIPO_IMAGEM",
                String.valueOf(Visita.CLIENTE)).toString());
        // The PDV opens the next survey the carga gives him.
        assertTrue(dispositivo.tela(), dispositivo.tela().startsWith("== PesquisaThomasListarPilaresViewImpl"));
    }
}
