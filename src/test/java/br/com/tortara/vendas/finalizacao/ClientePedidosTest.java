/*
 * An order is closed for route row 0, then opened again through the row's "rever" menu and
 * deleted. Because it was the client's only order, the app asks for a reason for not selling and
 * records it on the visit.
 */
package br.com.tortara.vendas.finalizacao;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The client's orders reviewed from the route row: deleting the last one ends the visit unsold. */
@RunWith(RobolectricTestRunner.class)
public class ClientePedidosTest {

    @Test
    public void excluirOUltimoPedidoDoClienteLevaANegativacaoComOMotivoEscolhido() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        Passos.visitar(dispositivo, 0);
        Passos.quantidade(dispositivo, 0, 2);
        Passos.fecharPedido(dispositivo);
        // The more icon of route row 0. Its "rever" item opens the client's order list, whose
        // activity is kept to check later that it finishes.
        dispositivo.passo("clicar row_recyclerview_clientes_rota_imageview_more:0");
        dispositivo.passo("menu rever");
        Activity pedidos = dispositivo.atual();

        dispositivo.passo("clicar row_recyclerview_pedidos_imageview_delete");
        dispositivo.passo("dialogo positivo");
        String tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== MotivoNaoPositivacaoViewImpl") && tela.contains("PDV FECHADO"));
        // Row 1 of the reasons, which the query below shows saved as CodigoNaoPositivacao 7.
        dispositivo.passo("linha recyclerMotivos 1");

        assertTrue(pedidos.isFinishing());
        // The Pedido table is left with no rows at all.
        assertEquals("[]", Atendimento.consultar("SELECT _id FROM Pedido").toString());
        assertEquals("[7 | 1]", Atendimento.consultar("SELECT CodigoNaoPositivacao, DataFimAtendimento IS NOT NULL FROM ControleVisita WHERE CodigoCliente = 1").toString());
    }
}
