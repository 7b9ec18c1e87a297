/*
 * An end-to-end close of an order at route row 0. It reads the delivery date the PDV screen shows,
 * closes an order for 2 of order row 0, declines prioritizing and confirms the GPS position. It
 * checks the Pedido and ControleVisita rows, then opens the saved order again through the route
 * row's "rever".
 */
package br.com.tortara.vendas.finalizacao;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Closing an order: payment form, delivery date, GPS fix of the visit, order and attendance saved, then reviewed. */
@RunWith(RobolectricTestRunner.class)
public class FinalizarPedidoTest {

    @Test
    public void fecharPedidoPresencialGravaOPedidoEEncerraOAtendimentoNaPosicaoDoGps() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        // The seller is at the client's door: the order screen takes the visit's fix as it opens.
        Dispositivo.localizacao(-23.5501, -46.6302);
        // The PDV screen tells the client's next delivery day.
        dispositivo.passo("linha " + Passos.ROTA + " 0");
        // Keeps only the line after "Data de entrega" in the screen text; (?s) lets .* run across
        // lines. If the label is missing, the whole text comes back unchanged and the startsWith
        // below fails.
        String entrega = dispositivo.tela().replaceAll("(?s).*\nData de entrega\n([^\n]*)\n.*", "$1");
        dispositivo.passo("clicar activity_informacoes_pdv_textview_visitar");
        Passos.quantidade(dispositivo, 0, 2);
        dispositivo.passo("clicar btnResumo");
        // The close screen's activity, kept to check that confirming the GPS finishes it.
        Activity finalizar = dispositivo.atual();

        String tela = dispositivo.tela();
        // Delivered on that day; the client's default form, A VISTA, is the one selected.
        assertTrue(tela, tela.startsWith("== FinalizarPedidoViewImpl\n1 - MERCADO BOM PRECO\n" + entrega + "\n"));
        assertTrue(tela, tela.contains("CERVEJA PILSEN LATA 350ML") && tela.contains("A VISTA - R$ 4.80"));

        dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        // A volume for prioritized orders is set for the day: the seller keeps this one as a normal order.
        tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Priorizar Pedido"));
        dispositivo.passo("clicar btn_nao");
        tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Localização encontrada"));
        dispositivo.passo("clicar btn_confirmar_gps_coletar");

        assertTrue(finalizar.isFinishing());
        tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== MenuViewImpl"));
        List<String> pedidos = Atendimento.consultar("SELECT CodigoCliente, CodigoFormaPagamento, ValorTotal, Priorizado FROM Pedido");
        // ValorTotal 4.8 is 2 × 2.40, the unit price the reopened order shows below. Priorizado N
        // follows the "não" answer.
        assertEquals("[1 | 1 | 4.8 | N]", pedidos.toString());
        List<String> visitas = Atendimento.consultar("SELECT Latitude, Longitude, DataFimAtendimento IS NOT NULL, VendaPorTelefone FROM ControleVisita WHERE CodigoCliente = 1");
        // The saved position is the one set just before the visit, not the one naRota set.
        // DataFimAtendimento is filled and VendaPorTelefone is 0.
        assertEquals("[-23.5501 | -46.6302 | 1 | 0]", visitas.toString());

        // Later, from the route row's "rever": the order closed today is listed, and reopens with its item as saved.
        dispositivo.passo("clicar row_recyclerview_clientes_rota_imageview_more:0");
        dispositivo.passo("menu rever");
        tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== ClientePedidosViewImpl") && !tela.contains("Nenhum pedido"));
        assertTrue(tela, tela.contains("Operação: VENDA") && tela.contains("Valor total: 4.80"));
        dispositivo.passo("linha activity_cliente_pedidos_recyclerview_pedidos 0");
        tela = dispositivo.tela();
        // The order id is read back from the table, so the header check does not depend on a fixed
        // id.
        assertTrue(tela, tela.startsWith("== OrderActivityViewImpl\n1 - MERCADO BOM PRECO\nPedido " + Atendimento.consultar("SELECT _id FROM Pedido").get(0) + " - "));
        // The reopened order shows the item with the quantity and unit price it was saved with,
        // and the same total.
        assertTrue(tela, tela.contains("CERVEJA PILSEN LATA 350ML\n2/24\nR$ 2.40") && tela.contains("R$ 4.80"));
        // Opening a saved order shows no dialog over the screen.
        assertTrue(tela, !tela.contains("-- diálogo"));
    }
}
