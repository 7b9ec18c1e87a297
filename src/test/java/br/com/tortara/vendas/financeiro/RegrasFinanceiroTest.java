/*
 * Checks the rules under the financial screens in two ways. Through the UI, it covers the client
 * with nothing on record (route row 2) and the discount balance shown after an order. Directly, it
 * calls ClienteRules and ClienteTituloAbertoRules for title totals, overdue lists and negotiation
 * state. Every test first builds a Vendedor, whose device resets the app's static state and
 * reaches the route before anything is read. ponteiros and dia are shared from the other tests of
 * this package.
 */
package br.com.tortara.vendas.financeiro;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.rules.ClienteTituloAbertoRules;
import br.com.tortara.vendas.migracao.session.Session;

import static br.com.tortara.vendas.financeiro.AvaliacaoCreditoTest.ponteiros;
import static br.com.tortara.vendas.financeiro.TitulosEmAbertoTest.dia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules under the titles, credit evaluation, discount balance, returns and history screens. */
@RunWith(RobolectricTestRunner.class)
public class RegrasFinanceiroTest {

    /**
     * PADARIA CENTRAL has no titles, returns, sales nor pendencies: each screen of its PDV's menu
     * tells so, and its credit evaluation (its risk is shown, so the term dialog offers SAIBA
     * MAIS) shows class 6 with no cards.
     */
    @Test
    public void oClienteSemTitulosDevolucoesVendasNemPendenciasVeOsAvisosDasTelas() throws Exception {
        Vendedor vendedor = new Vendedor().noPdv(2);

        vendedor.dispositivo.passo("menu titulos_aberto");
        assertEquals("== TitulosEmAbertoViewImpl\nTítulos em aberto\nNenhum título em aberto.\n", vendedor.dispositivo.tela());
        // Each "voltar" goes back to the PDV information screen, so the next "menu" step finds its
        // item on that screen.
        vendedor.dispositivo.passo("voltar");

        vendedor.dispositivo.passo("menu devolucoes");
        assertEquals("== DevolucoesViewImpl\nDevoluções\nNenhuma informação encontrada.\n", vendedor.dispositivo.tela());
        vendedor.dispositivo.passo("voltar");

        vendedor.dispositivo.passo("menu historico_vendas");
        FragmentActivity historico = (FragmentActivity) vendedor.dispositivo.atual();
        // Every attached fragment of the history is read, in fragment manager order, so both tabs
        // must show the empty message.
        List<String> abas = new ArrayList<>();
        for (Fragment aba : historico.getSupportFragmentManager().getFragments()) {
            abas.add(Vendedor.textos(aba.getView()));
        }
        assertEquals(Arrays.asList("Nenhuma venda no histórico.\n", "Nenhuma venda no histórico.\n"), abas);
        vendedor.dispositivo.passo("voltar");

        vendedor.dispositivo.passo("clicar fragment_info_pdv_constraint_forma_pagamento");
        // For this client the term dialog still leads to the evaluation, so the negative button
        // below opens it.
        assertTrue(vendedor.dispositivo.tela(), vendedor.dispositivo.tela().contains("Solicitação Reprovada\nSeu prazo atual é CD 3."));
        vendedor.dispositivo.passo("dialogo negativo");
        Activity tela = vendedor.dispositivo.atual();
        // Class 6, nothing pending: only the red pointer, no cards.
        assertEquals(Arrays.asList(true, false, false, false, false, false), ponteiros(tela));
        // The full screen text is compared, so with nothing pending no card line may follow the
        // header lines.
        assertEquals("== AvaliacaoCreditoViewImpl\nAvaliação de crédito\nClasse de Risco: 6\nDados de: 20/10/2026\n",
                vendedor.dispositivo.tela());
    }

    @Test
    public void osTitulosSomamOTotalDoClienteEOsVencidosSaoOsDeVencimentoAteHoje() throws Exception {
        // Built only for its side effects: the device resets static state and the seller reaches
        // the route before the rules run.
        new Vendedor();
        ClienteTituloAbertoRules titulos = new ClienteTituloAbertoRules();

        // compareTo is used instead of equals, so a scale difference such as 300.4 against 300.40
        // does not fail; argument 3 has no titles and must sum to zero.
        assertEquals(0, new BigDecimal("300.40").compareTo(new ClienteRules().calcularTotalTitulosEmAberto(1)));
        assertEquals(0, BigDecimal.ZERO.compareTo(new ClienteRules().calcularTotalTitulosEmAberto(3)));

        // Without the flag, every overdue title is returned, in this order.
        assertEquals(Arrays.asList(5001, 5002), numeros(titulos.listarTitulosVencidos(1, false)));
        // The oldest overdue title only.
        assertEquals(Arrays.asList(5001), numeros(titulos.listarTitulosVencidos(1, true)));

        // One title not negotiated is enough; a client with no titles counts as negotiated.
        assertFalse(titulos.isTodosTitulosNegociados(1));
        // A client with no titles at all counts as fully negotiated.
        assertTrue(titulos.isTodosTitulosNegociados(3));
    }

    /**
     * Keeps the list order, so the assertions check order as well as membership.
     */
    private static List<Integer> numeros(List<ClienteTituloAberto> lista) {
        List<Integer> numeros = new ArrayList<>();
        for (ClienteTituloAberto t : lista) {
            numeros.add(t.getNumeroTitulo());
        }
        return numeros;
    }

    /**
     * MERCADO BOM PRECO's order with a price typed under the policy on a CERVEJA product (the
     * carga gives the client a segment minimum for it, so the discount is valid): once the order
     * is closed the app shows the discount balance, CERVEJA's less the order's discount and
     * REFRIGERANTE's whole.
     */
    @Test
    public void oSaldoFinalDescontaOPedidoComDescontoEOsOutrosTiposFicamIntactos() throws Exception {
        // The CDD flag is set after new Vendedor(), whose device cleared the session configuration
        // on the way, and before the visit, so the order is built with it.
        Vendedor vendedor = new Vendedor();
        // The route's CDD flag (the carga's bIndicaForro), the global switch under the intelligent discount.
        Session.getConfiguracaoSistema().getParametrosGerais().setIsCDD(true);
        Passos.visitar(vendedor.dispositivo, 0);
        // CERVEJA PILSEN LATA 350ML, policy 2.80: 2 boxes at 2.30 typed, 0.50 off each.
        vendedor.dispositivo.passo("clicar layout_acao_editar_quantidade_preco_order_view");
        vendedor.dispositivo.passo("digitar editext_quantidate_order_produto_editar 2");
        vendedor.dispositivo.passo("digitar editext_preco_order_produto_editar 2,30");
        vendedor.dispositivo.passo("clicar btn_confirmar_order_produto_editar");
        Passos.fecharPedido(vendedor.dispositivo);

        // Type, initial balance, discount given, final balance; then each PDV: code, delivery, order value, discount.
        assertEquals("== SaldoDescontoViewImpl\nSaldo de Desconto\nCERVEJA\nR$ 1,000.00\nR$ 1.00\nR$ 999.00\n"
                + "1\n" + dia(1) + "\nR$ 4.60\nR$ 1.00\n"
                + "REFRIGERANTE\nR$ 250.00\nR$ 0.00\nR$ 250.00\n", vendedor.dispositivo.tela());
    }
}
