package br.com.tortara.vendas.finalizacao;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.view.ClientePedidosViewImpl;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Closing an order: payment form, delivery date, GPS fix of the visit, order and attendance saved, then reviewed. */
@RunWith(RobolectricTestRunner.class)
public class FinalizarPedidoTest {

    @Test
    public void fecharPedidoPresencialGravaOPedidoEEncerraOAtendimentoNaPosicaoDoGps() throws Exception {
        Atendimento atendimento = new Atendimento();
        atendimento.visitar(1, false);
        Order pedido = atendimento.pedido(1, "10.00", 2);
        Activity finalizar = atendimento.finalizar(1, "MERCADO BOM PRECO", pedido);

        String tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.startsWith("== FinalizarPedidoViewImpl\n1 - MERCADO BOM PRECO"));
        // The client's default form, A VISTA, is the one selected.
        assertTrue(tela, tela.contains("CERVEJA PILSEN LATA 350ML") && tela.contains("A VISTA - R$ 20.00"));
        // Delivered on the client's next delivery day.
        assertTrue(tela, tela.contains(Data.formataDataDiaMesAno(Session.getCliente().getDataEntrega())));

        // The seller is at the client's door; the fix is taken when he goes on.
        Dispositivo.localizacao(-23.5501, -46.6302);
        atendimento.dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        // A volume for prioritized orders is set for the day: the seller keeps this one as a normal order.
        tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.contains("Priorizar Pedido"));
        atendimento.dispositivo.passo("clicar btn_nao");
        tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.contains("Localização encontrada"));
        atendimento.dispositivo.passo("clicar btn_confirmar_gps_coletar");

        assertTrue(finalizar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(finalizar).getResultCode());
        List<String> pedidos = Atendimento.consultar("SELECT CodigoCliente, CodigoFormaPagamento, ValorTotal, Priorizado FROM Pedido");
        assertEquals(1, pedidos.size());
        assertTrue(pedidos.toString(), pedidos.get(0).matches("1 \\| 1 \\| 20(\\.0)? \\| N"));
        List<String> visitas = Atendimento.consultar("SELECT Latitude, Longitude, DataFimAtendimento IS NOT NULL, VendaPorTelefone FROM ControleVisita WHERE CodigoCliente = 1");
        assertEquals("[-23.5501 | -46.6302 | 1 | 0]", visitas.toString());

        // Later, from the route row's "rever pedidos": the order closed today is listed.
        Bundle rever = new Bundle();
        rever.putInt("CODIGO_CLIENTE_PEDIDO", 1);
        rever.putString("NOME_CLIENTE_PEDIDO", "MERCADO BOM PRECO");
        rever.putSerializable("diaSemanaRotaSelecionada", DiaSemana.getByData(new Date()));
        rever.putSerializable("diaSemanaAtual", DiaSemana.getByData(new Date()));
        atendimento.abrir(ClientePedidosViewImpl.class, rever, 1);
        tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.startsWith("== ClientePedidosViewImpl") && !tela.contains("Nenhum pedido"));
        assertTrue(tela, tela.contains("Operação: VENDA") && tela.contains("Valor total: 20.00"));
    }
}
