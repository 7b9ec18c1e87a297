package br.com.tortara.vendas.finalizacao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Atendimento atendimento = new Atendimento();
        atendimento.visitar(3, false);
        android.app.Activity finalizar = atendimento.finalizar(3, "PADARIA CENTRAL", atendimento.pedido(3, "10.00", 2));
        atendimento.dispositivo.esperar();

        android.widget.Spinner formas = finalizar.findViewById(br.com.tortara.vendas.R.id.spinner_forma_pagamento_finalizar_pedido);
        java.util.List<String> oferecidas = new java.util.ArrayList<>();
        for (int i = 0; i < formas.getAdapter().getCount(); i++) {
            oferecidas.add(((br.com.tortara.vendas.domain.FormaPagamento) formas.getAdapter().getItem(i)).getDescricao());
        }
        assertEquals("[4]", Atendimento.consultar("SELECT COUNT(*) FROM FormaPagamento").toString());
        // BOLETO 14 DIAS is longer than the client's term; CHEQUE A VISTA is blocked for a sale.
        assertEquals("[A VISTA, BOLETO 7 DIAS]", oferecidas.toString());
        assertEquals("BOLETO 7 DIAS", ((br.com.tortara.vendas.domain.FormaPagamento) formas.getSelectedItem()).getDescricao());
    }

    /** The day's volume for prioritized orders (1.000, 5 PDVs in the carga) is used up order by order. */
    @Test
    public void oLimiteDeVolumePriorizaEnquantoHaSaldoEDepoisSoReserva() throws Exception {
        Atendimento atendimento = new Atendimento();
        Dispositivo.localizacao(-23.5501, -46.6302);

        // 2 cases of 0.35: 0.700 of the 1.000 left.
        atendimento.visitar(1, false);
        atendimento.finalizar(1, "MERCADO BOM PRECO", atendimento.pedido(1, "10.00", 2));
        atendimento.dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        String tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.contains("Priorizar Pedido") && tela.contains("1.000") && tela.contains("0.700"));
        atendimento.dispositivo.passo("clicar btn_sim");
        atendimento.dispositivo.passo("clicar btn_confirmar_gps_coletar");

        // 20 cases: 7.000 where only 0.300 is left, so the order can only be reserved.
        atendimento.visitar(2, false);
        atendimento.finalizar(2, "BAR DO ZE", atendimento.pedido(2, "10.00", 20));
        atendimento.dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.contains("Reservar Pedido") && tela.contains("0.300") && tela.contains("7.000") && tela.contains("4"));
        atendimento.dispositivo.passo("clicar btn_sim");
        atendimento.dispositivo.passo("clicar btn_confirmar_gps_coletar");

        assertEquals("[1 | X, 2 | R]", Atendimento.consultar("SELECT CodigoCliente, Priorizado FROM Pedido ORDER BY _id").toString());
    }

    /**
     * With the critica of the limit in kind on (Critica 1, type 9) and the seller on the
     * suggestion project without scoring, a form with a term is checked against the client's
     * credit: limit + overrun − open titles − orders on credit. PADARIA CENTRAL has 3 + 3 − 3 =
     * 3.00; a cash form (condition 1) is not checked.
     */
    @Test
    public void oLimiteDeCreditoRecusaOPedidoAPrazoAcimaDoDisponivel() throws Exception {
        Atendimento atendimento = new Atendimento();
        Dispositivo.localizacao(-23.5501, -46.6302);
        br.com.tortara.vendas.domain.ConfiguracaoSistema configuracao = br.com.tortara.vendas.migracao.session.Session.getConfiguracaoSistema();
        configuracao.addProjeto(99, br.com.tortara.vendas.domain.ConfiguracaoSistema.PROJETO_PRODUTO_SEM_PONTO);
        configuracao.setVisibilidadePDVIdeal(true);

        // 20.00 on BOLETO 7 DIAS is refused; in cash it goes on.
        atendimento.visitar(3, false);
        atendimento.finalizar(3, "PADARIA CENTRAL", atendimento.pedido(3, "10.00", 2));
        atendimento.dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        String tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.contains("Limite de crédito") && tela.contains("O pedido excede o limite de crédito disponível do cliente: R$ 3.00.") && !tela.contains("Priorizar Pedido"));
        atendimento.dispositivo.passo("dialogo positivo");
        atendimento.dispositivo.passo("linha spinner_forma_pagamento_finalizar_pedido 0");
        atendimento.dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.contains("Priorizar Pedido") && !tela.contains("Limite de crédito"));
        atendimento.dispositivo.passo("clicar btn_nao");
        atendimento.dispositivo.passo("clicar btn_confirmar_gps_coletar");

        // 2.00 on BOLETO 7 DIAS is within the 3.00.
        atendimento.visitar(3, false);
        atendimento.finalizar(3, "PADARIA CENTRAL", atendimento.pedido(3, "1.00", 2));
        atendimento.dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.contains("Priorizar Pedido") && !tela.contains("Limite de crédito"));
        atendimento.dispositivo.passo("clicar btn_nao");
        atendimento.dispositivo.passo("clicar btn_confirmar_gps_coletar");

        assertEquals("[3 | 1 | 20, 3 | 2 | 2]", Atendimento.consultar("SELECT CodigoCliente, CodigoFormaPagamento, ValorTotal FROM Pedido ORDER BY _id").toString());
    }
}
