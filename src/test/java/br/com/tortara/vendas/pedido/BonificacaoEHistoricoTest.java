/*
 * Robolectric UI tests that drive a bonus-operation order through the motivator balance check and
 * then close it, and that read one client's purchase history on the product details screen. Both
 * bonus tests start from bonificacaoComASugestao: route row 1 with its surveys answered, the
 * operation switched to bonus, and the whole suggestion taken. Each step goes through the Pedido's
 * Dispositivo as a text command. Checks read the screen dump from tela() through
 * PedidoTest.contem, or read the Order carried in the close screen's intent. Every test builds its
 * own Pedido, so the steps of one test never run on another's screens.
 */
package br.com.tortara.vendas.pedido;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.migracao.rules.OrderRules;

import static br.com.tortara.vendas.pedido.PedidoTest.contem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A bonus order of BAR DO ZE (client 2), whose motivator VERAO (association 7) holds a balance of 20
 * units of product 2 only, and the product details of MERCADO BOM PRECO (client 1), who bought
 * product 1 on 16/11 and 23/11.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BonificacaoEHistoricoTest {

    @Test
    public void umaBonificacaoDentroDoSaldoDoMotivadorVaiAoFechamentoEConsomeOSaldo() throws Exception {
        // The whole suggestion: 24 of product 2 is over its balance, the others have none.
        Pedido p = bonificacaoComASugestao();
        // "Resumo" on a bonus order first asks which motivator the order is saved under, so a
        // picker appears before any balance check.
        p.dispositivo.passo("clicar btnResumo");
        contem(p.dispositivo.tela(), "Selecione o Motivador da Bonificação", "VERAO(7)");
        // Picking index 0, VERAO(7), runs the balance check: 24 units of product 2 exceed its
        // balance of 20, so closing is refused and each suggested product is listed with its
        // balance, null where the motivator has none.
        p.dispositivo.passo("escolher 0");
        contem(p.dispositivo.tela(), "Não há saldo no motivador VERAO(7) para bonificar o(s) produto(s) abaixo:",
                "2 - Quant.: 20", "1 - Quant.: null", "6 - Quant.: null");
        // The positive answer only dismisses the notice; the order stays open for editing.
        p.dispositivo.passo("dialogo positivo");

        // Only product 2, exactly its balance: the order goes on to the close screen under the motivator.
        p.dispositivo.passo("menu nav_item_pedido_sugestao");
        // The suggestion drawer item toggles, so the untagged step just before this one clears
        // what the helper selected. Row 0, product 2, is then edited to 20, which is exactly its
        // balance.
        p.dispositivo.passo("clicar layout_acao_editar_quantidade_preco_order_view:0");
        p.dispositivo.passo("digitar editext_quantidate_order_produto_editar 20");
        p.dispositivo.passo("clicar btn_confirmar_order_produto_editar");
        p.dispositivo.passo("clicar btnResumo");
        // The motivator is chosen again on every "Resumo". With 20 ≤ 20 the check passes, and the
        // order screen hands over to the close screen.
        p.dispositivo.passo("escolher 0");
        Activity finalizar = p.dispositivo.atual();
        assertEquals("FinalizarPedidoViewImpl", finalizar.getClass().getSimpleName());
        // The bonus item is priced at product 2's full price: 20 × 2.80 = 56.00.
        contem(p.dispositivo.tela(), "2 - BAR DO ZE", "CERVEJA PILSEN LATA 350ML\n20\nR$ 56.00");
        // The order reaches the close screen as a Parcelable extra named "order". Its motivator
        // code is 1, while the picker shows association 7.
        Order order = finalizar.getIntent().getParcelableExtra("order");
        assertEquals(Integer.valueOf(1), order.getCodigoBonificacaoMotivador());
        assertEquals(Integer.valueOf(7), order.getCodigoAssociacao());

        // Closed (not reserved, at the client's door): the 20 units are taken from the balance.
        p.dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        // btn_nao answers that the order is not reserved; the GPS confirmation that follows
        // records the close at the client's door.
        p.dispositivo.passo("clicar btn_nao");
        p.dispositivo.passo("clicar btn_confirmar_gps_coletar");
        // Finishing shows the close screen has saved and ended. The untagged assertion that
        // follows maps each product to the balance left, 20 − 20 = 0 for product 2.
        assertTrue(finalizar.isFinishing());
        // The balance check's own lookup: motivator 1, association 7, client 2, operation 5, product 2.
        assertEquals("{2=0}", new OrderRules().buscarSaldoBonificacaoDisponivel(1, 7, 2, 5, Collections.singletonList(2), -1L, 2).toString());
    }

    /**
     * "Novo pedido" from the drawer of a bonus order, answered Sim (save the current order): the
     * order is saved under a motivator, so the motivator picker opens as it does from "Resumo".
     */
    @Test
    public void novoPedidoSalvandoUmaBonificacaoPedeOMotivador() throws Exception {
        Pedido p = bonificacaoComASugestao();
        p.dispositivo.passo("menu nav_item_pedido_novo");
        contem(p.dispositivo.tela(), "Reiniciar Pedido", "Deseja salvar o pedido atual?");
        // Saving a bonus order goes through the same motivator choice as "Resumo". The whole
        // suggestion is still taken, so the same refusal follows.
        p.dispositivo.passo("dialogo positivo");
        contem(p.dispositivo.tela(), "Selecione o Motivador da Bonificação", "VERAO(7)");
        p.dispositivo.passo("escolher 0");
        contem(p.dispositivo.tela(), "Não há saldo no motivador VERAO(7) para bonificar o(s) produto(s) abaixo:");
    }

    /** BAR DO ZE's order switched to the bonus operation, with the whole suggestion taken. */
    private static Pedido bonificacaoComASugestao() throws Exception {
        Pedido p = new Pedido();
        // Row 1 is BAR DO ZE, whose order screen is reached only after his surveys are answered.
        p.abrir(1);
        p.dispositivo.passo("menu nav_item_pedido_alterar_operacoes");
        // Index 1 of the operation list is the bonus operation, the one PedidoTest checks with the
        // "not a sale" notice.
        p.dispositivo.passo("escolher 1");
        // Dismisses the notice that the chosen operation is not a sale.
        p.dispositivo.passo("dialogo positivo");
        // Takes every suggested product at its suggested quantity, including 24 of product 2.
        p.dispositivo.passo("menu nav_item_pedido_sugestao");
        return p;
    }

    @Test
    public void osDetalhesDoProdutoMostramAsComprasDoCliente() throws Exception {
        Pedido p = new Pedido();
        // Row 0 is MERCADO BOM PRECO, which has no pending survey, so the visit goes straight to
        // the order screen.
        p.abrir(0);
        // The ":1" suffix targets the second order row, CERVEJA PILSEN 600ML.
        p.dispositivo.passo("clicar layout_acao_editar_quantidade_preco_order_view:1");
        p.dispositivo.passo("clicar btn_detalhes_order_produto_editar");
        String tela = p.dispositivo.tela();
        // Latest first: date, weekday, value, quantity, stock and turnover of each visit's sale.
        contem(tela, "CERVEJA PILSEN 600ML", "23/11\nSeg\n45\n10\n5\n3\n16/11\nSeg\n54\n12\n4\n3\n");
        // Passing the whole screen as the message shows it when the empty-history text is there.
        assertTrue(tela, !tela.contains("Nenhuma informação encontrada."));
    }
}
