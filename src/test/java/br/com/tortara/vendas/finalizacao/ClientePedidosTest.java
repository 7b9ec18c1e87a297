package br.com.tortara.vendas.finalizacao;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.migracao.rules.FormaPagamentoRules;
import br.com.tortara.vendas.migracao.rules.OrderRules;
import br.com.tortara.vendas.migracao.view.ClientePedidosViewImpl;
import br.com.tortara.vendas.utils.DiaSemana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The client's orders reviewed from the route row: deleting the last one ends the visit unsold. */
@RunWith(RobolectricTestRunner.class)
public class ClientePedidosTest {

    @Test
    public void excluirOUltimoPedidoDoClienteLevaANegativacaoComOMotivoEscolhido() throws Exception {
        Atendimento atendimento = new Atendimento();
        atendimento.visitar(1, false);
        // An order closed earlier in the day, paid in the first form offered.
        Order pedido = atendimento.pedido(1, "10.00", 2);
        FormaPagamento forma = new FormaPagamentoRules().carregarListaFormaPagamento(pedido, false, false, false).get(0);
        pedido.setFormaPagamentoSelecionada(forma);
        pedido.setCodigoFormaPagamento(forma.getCodigo());
        pedido.setCodigoFormaPagamentoVasilhame(-1);
        new OrderRules().incluirOuAlterar(pedido);

        Bundle extras = new Bundle();
        extras.putInt("CODIGO_CLIENTE_PEDIDO", 1);
        extras.putString("NOME_CLIENTE_PEDIDO", "MERCADO BOM PRECO");
        extras.putSerializable("diaSemanaRotaSelecionada", DiaSemana.getByData(new Date()));
        extras.putSerializable("diaSemanaAtual", DiaSemana.getByData(new Date()));
        Activity pedidos = atendimento.abrir(ClientePedidosViewImpl.class, extras, 1);

        atendimento.dispositivo.passo("clicar row_recyclerview_pedidos_imageview_delete");
        atendimento.dispositivo.passo("dialogo positivo");
        String tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.startsWith("== MotivoNaoPositivacaoViewImpl") && tela.contains("PDV FECHADO"));
        atendimento.dispositivo.passo("linha recyclerMotivos 1");

        assertTrue(pedidos.isFinishing());
        assertEquals("[]", Atendimento.consultar("SELECT _id FROM Pedido").toString());
        assertEquals("[7 | 1]", Atendimento.consultar("SELECT CodigoNaoPositivacao, DataFimAtendimento IS NOT NULL FROM ControleVisita WHERE CodigoCliente = 1").toString());
    }
}
