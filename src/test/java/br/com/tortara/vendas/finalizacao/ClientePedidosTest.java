package br.com.tortara.vendas.finalizacao;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The client's orders reviewed from the route row: deleting the last one ends the visit unsold. */
@RunWith(RobolectricTestRunner.class)
public class ClientePedidosTest {

    @Test
    public void excluirOUltimoPedidoDoClienteLevaANegativacaoComOMotivoEscolhido() throws Exception {
        Atendimento atendimento = new Atendimento();
        atendimento.visitar(1, false);
        Activity pedidos = atendimento.pedidosDoCliente();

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
