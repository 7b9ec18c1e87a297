/*
 * Robolectric test that reaches an off-route client through the route's search, confirms the
 * off-route visit, and finishes the NGE survey that opens. With no Thomas survey pending, the
 * visit goes on to the client's order screen.
 */
package br.com.tortara.vendas.pesquisa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertTrue;

/**
 * The NGE survey, which a visit opens when the client has it enabled and no execução nor adesão is
 * pending: the example carga's EMPORIO DA VILA (client 4), on no day's route, found by the menu's
 * client search as the seller finds a client off the route.
 */
@RunWith(RobolectricTestRunner.class)
public class PesquisaNgeTest {

    @Test
    public void finalizarAPesquisaNgeLevaAVisitaAoPedido() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        dispositivo.passo("menu search_rota");
        // The query "emporio" leaves EMPORIO DA VILA as row 0 of the results.
        dispositivo.passo("digitar search_src_text emporio");
        dispositivo.passo("linha recycler_pesquisar_clientes 0");
        dispositivo.passo("clicar activity_informacoes_pdv_textview_visitar");
        // A visit to a client not on today's route asks for confirmation first.
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("Cliente fora de rota. Confirma a visita?"));
        dispositivo.passo("dialogo positivo");
        String texto = dispositivo.tela();
        assertTrue(texto, texto.startsWith("== PesquisaNgeViewImpl") && texto.contains("Pesquisa NGE"));

        // Finishing needs no answer typed first.
        dispositivo.passo("clicar activity_pesquisa_nge_fab_finalizar");

        // No Thomas survey pending: the PDV takes the survey's OK on to the client's order.
        texto = dispositivo.tela();
        // The order screen's toolbar names client 4.
        assertTrue(texto, texto.startsWith("== OrderActivityViewImpl") && texto.contains("4 - EMPORIO DA VILA"));
    }
}
