/*
 * Tests of the rules behind the close screen. Each starts from naRota and, where needed, changes
 * the session's configuration or general parameters in place before the visit, so the close screen
 * built afterwards reads them. The payment forms are read from the spinner's adapter, and what was
 * saved is read back through Atendimento.consultar. Two tests close two orders in turn: in the
 * volume test the first order uses part of the day's volume, and that decides whether the second
 * can be prioritized or only reserved.
 */
package br.com.tortara.vendas.finalizacao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the close of an order rests on. */
@RunWith(RobolectricTestRunner.class)
public class RegrasFinalizarPedidoTest {

    /**
     * The forms offered are those within the client's default form (condition and term), less
     * those blocked for the order's operation nature. PADARIA CENTRAL has no overdue titles (a
     * client with titles overdue is offered only the cash form).
     */
    @Test
    public void asFormasDePagamentoOferecidasRespeitamPrazoDoClienteEBloqueioDaNatureza() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        Atendimento.resumo(dispositivo, 2, 2);

        // The adapter holds every form offered, as FormaPagamento objects, so its description can
        // be read for each one.
        android.widget.Spinner formas = dispositivo.atual().findViewById(br.com.tortara.vendas.R.id.spinner_forma_pagamento_finalizar_pedido);
        java.util.List<String> oferecidas = new java.util.ArrayList<>();
        for (int i = 0; i < formas.getAdapter().getCount(); i++) {
            oferecidas.add(((br.com.tortara.vendas.domain.FormaPagamento) formas.getAdapter().getItem(i)).getDescricao());
        }
        // Four forms are in the table and two are offered, so the client's term and the
        // operation's block remove the other two.
        assertEquals("[4]", Atendimento.consultar("SELECT COUNT(*) FROM FormaPagamento").toString());
        // BOLETO 14 DIAS is longer than the client's term; CHEQUE A VISTA is blocked for a sale.
        assertEquals("[A VISTA, BOLETO 7 DIAS]", oferecidas.toString());
        // The selected form is not the first in the list: the close screen starts on the client's
        // default form.
        assertEquals("BOLETO 7 DIAS", ((br.com.tortara.vendas.domain.FormaPagamento) formas.getSelectedItem()).getDescricao());
    }

    /**
     * With the general parameter that sends every payment form on, on a CDD route (the forms are
     * then the liquid ones of the client's condition, or 33), MERCADO BOM PRECO's close screen
     * offers its form, A VISTA (CHEQUE A VISTA is blocked for a sale), and the order closes on it.
     */
    @Test
    public void comTodasAsFormasEnviadasOFechamentoOfereceAFormaDoClienteEFechaOPedido() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        // Changed after the login and before the visit, so the close screen that resumo opens
        // reads them.
        br.com.tortara.vendas.domain.ParametrosGerais parametros = br.com.tortara.vendas.migracao.session.Session.getConfiguracaoSistema().getParametrosGerais();
        parametros.setEnviaTodasFormasPagamento(true);
        parametros.setIsCDD(true);

        // Route row 0 with 2 of order row 0, the same order as in FinalizarPedidoTest.
        Atendimento.resumo(dispositivo, 0, 2);
        android.widget.Spinner formas = dispositivo.atual().findViewById(br.com.tortara.vendas.R.id.spinner_forma_pagamento_finalizar_pedido);
        java.util.List<String> oferecidas = new java.util.ArrayList<>();
        for (int i = 0; i < formas.getAdapter().getCount(); i++) {
            oferecidas.add(((br.com.tortara.vendas.domain.FormaPagamento) formas.getAdapter().getItem(i)).getDescricao());
        }
        assertEquals("[A VISTA]", oferecidas.toString());

        dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        // Whether the prioritize dialog shows depends on the day's volume, so it is answered only
        // when it appears.
        if (dispositivo.tela().contains("Priorizar Pedido")) {
            dispositivo.passo("clicar btn_nao");
        }
        dispositivo.passo("clicar btn_confirmar_gps_coletar");
        // Client 1 on form 1, with 2 × 2.40 = 4.8.
        assertEquals("[1 | 1 | 4.8]", Atendimento.consultar("SELECT CodigoCliente, CodigoFormaPagamento, ValorTotal FROM Pedido").toString());
    }

    /** The day's volume for prioritized orders (1.000, 5 PDVs in the carga) is used up order by order. */
    @Test
    public void oLimiteDeVolumePriorizaEnquantoHaSaldoEDepoisSoReserva() throws Exception {
        Dispositivo dispositivo = Passos.naRota();

        // 2 cases of 0.35: 0.700 of the 1.000 left.
        Atendimento.resumo(dispositivo, 0, 2);
        dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        String tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Priorizar Pedido") && tela.contains("1.000") && tela.contains("0.700"));
        // Accepting marks this order as prioritized; the last query shows X for client 1.
        dispositivo.passo("clicar btn_sim");
        // Confirming the GPS returns to the menu's route, where the next resumo starts.
        dispositivo.passo("clicar btn_confirmar_gps_coletar");

        // 20 cases: 7.000 where only 0.300 is left, so the order can only be reserved.
        Atendimento.resumo(dispositivo, 2, 20);
        dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        tela = dispositivo.tela();
        // What is left, 0.300, is 1.000 − 0.700 after the first order, and it is below this
        // order's 7.000.
        assertTrue(tela, tela.contains("Reservar Pedido") && tela.contains("0.300") && tela.contains("7.000") && tela.contains("4"));
        // Accepting here saves the order as R, reserved, rather than X.
        dispositivo.passo("clicar btn_sim");
        dispositivo.passo("clicar btn_confirmar_gps_coletar");

        // Ordered by _id, so client 1's earlier order comes first.
        assertEquals("[1 | X, 3 | R]", Atendimento.consultar("SELECT CodigoCliente, Priorizado FROM Pedido ORDER BY _id").toString());
    }

    /**
     * With the critica of the limit in kind on (Critica 1, type 9) and the seller on the
     * suggestion project without scoring, a form with a term is checked against the client's
     * credit: limit + overrun − open titles − orders on credit. PADARIA CENTRAL has 3 + 3 − 3 =
     * 3.00; a cash form (condition 1) is not checked.
     */
    @Test
    public void oLimiteDeCreditoRecusaOPedidoAPrazoAcimaDoDisponivel() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        br.com.tortara.vendas.domain.ConfiguracaoSistema configuracao = br.com.tortara.vendas.migracao.session.Session.getConfiguracaoSistema();
        // Both switches are set before the visit, so the close screen applies the credit check.
        configuracao.addProjeto(99, br.com.tortara.vendas.domain.ConfiguracaoSistema.PROJETO_PRODUTO_SEM_PONTO);
        configuracao.setVisibilidadePDVIdeal(true);

        // 2 at 2.40, 4.80 on BOLETO 7 DIAS, is refused; back on the order screen, 1 (2.40) is within the 3.00.
        Atendimento.resumo(dispositivo, 2, 2);
        dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        String tela = dispositivo.tela();
        // The refusal stops the close before the volume dialog, so no "Priorizar Pedido" shows.
        assertTrue(tela, tela.contains("Limite de crédito") && tela.contains("O pedido excede o limite de crédito disponível do cliente: R$ 3.00.") && !tela.contains("Priorizar Pedido"));
        dispositivo.passo("dialogo positivo");
        // Closing the notice leaves the seller on the close screen, and "voltar" returns to the
        // order screen, where row 0's quantity is changed.
        dispositivo.passo("voltar");
        // 1 × 2.40 = 2.40, within the 3.00 available, so fecharPedido closes it. The last query
        // shows it at 2.4.
        Passos.quantidade(dispositivo, 0, 1);
        Passos.fecharPedido(dispositivo);

        // MERCADO BOM PRECO's open titles leave it no credit, yet its order in cash goes on.
        Atendimento.resumo(dispositivo, 0, 2);
        dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        tela = dispositivo.tela();
        // The cash form skips the credit check, so the volume dialog comes straight away.
        assertTrue(tela, tela.contains("Priorizar Pedido") && !tela.contains("Limite de crédito"));
        dispositivo.passo("clicar btn_nao");
        dispositivo.passo("clicar btn_confirmar_gps_coletar");

        // Client 3's order on form 2 at 2.4, then client 1's on form 1 at 4.8, in the order they
        // were closed.
        assertEquals("[3 | 2 | 2.4, 1 | 1 | 4.8]", Atendimento.consultar("SELECT CodigoCliente, CodigoFormaPagamento, ValorTotal FROM Pedido ORDER BY _id").toString());
    }
}
