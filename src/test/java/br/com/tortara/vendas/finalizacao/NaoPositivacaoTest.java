package br.com.tortara.vendas.finalizacao;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.view.OrderActivityViewImpl;
import br.com.tortara.vendas.utils.DiaSemana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The visit ended unsold from the order screen, and a closed order of the client reopened from its list. */
@RunWith(RobolectricTestRunner.class)
public class NaoPositivacaoTest {

    private static Bundle extras() {
        Bundle b = new Bundle();
        b.putSerializable("diaSemanaRotaSelecionada", DiaSemana.getByData(new Date()));
        b.putSerializable("diaSemanaAtual", DiaSemana.getByData(new Date()));
        return b;
    }

    @Test
    public void negativarNaTelaDoPedidoGravaOMotivoEAPosicaoDoGps() throws Exception {
        // The seller's device has its location on from the start of the day, at the depot.
        Dispositivo.localizacao(-23.60, -46.70);
        Atendimento atendimento = new Atendimento();
        atendimento.visitar(3, false);
        // At the client's door (some 30 m off its registered position) the order screen takes the fix.
        Dispositivo.localizacao(-23.5502, -46.6303);
        // As the PDV screen's visit start opens the order screen.
        Bundle extras = extras();
        extras.putInt("codigoCliente", 3);
        extras.putString("nomeCliente", "PADARIA CENTRAL");
        extras.putBoolean("vendaPorTelefone", false);
        extras.putBoolean("foraRota", false);
        Activity pedido = atendimento.abrir(OrderActivityViewImpl.class, extras, 1);

        atendimento.dispositivo.passo("clicar btnNegativar");
        String tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.contains("Deseja cancelar o pedido e negativar a visita ao cliente?"));
        atendimento.dispositivo.passo("dialogo positivo");
        tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.startsWith("== MotivoNaoPositivacaoViewImpl") && tela.contains("ESTOQUE ABASTECIDO"));
        atendimento.dispositivo.passo("linha recyclerMotivos 0");
        tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.contains("Localização encontrada"));
        atendimento.dispositivo.passo("clicar btn_confirmar_gps_coletar");

        assertTrue(pedido.isFinishing());
        assertEquals("[3 | 1 | -23.5502 | -46.6303]", Atendimento.consultar(
                "SELECT CodigoNaoPositivacao, DataFimAtendimento IS NOT NULL, Latitude, Longitude FROM ControleVisita WHERE CodigoCliente = 3").toString());
    }

    @Test
    public void reverUmPedidoDoClienteReabreOPedidoComSeusItens() throws Exception {
        // The seller's device has its location on from the start of the day.
        Dispositivo.localizacao(-23.55, -46.63);
        Atendimento atendimento = new Atendimento();
        atendimento.visitar(1, false);
        atendimento.pedidosDoCliente();
        atendimento.dispositivo.passo("linha activity_cliente_pedidos_recyclerview_pedidos 0");

        String tela = atendimento.dispositivo.tela();
        assertTrue(tela, tela.startsWith("== OrderActivityViewImpl\n1 - MERCADO BOM PRECO\nPedido " + Atendimento.consultar("SELECT _id FROM Pedido").get(0) + " - "));
        // The order's item as it was saved: 2 at 10.00.
        assertTrue(tela, tela.contains("CERVEJA PILSEN LATA 350ML\n2/24\nR$ 10.00") && tela.contains("R$ 20.00"));
        assertTrue(tela, !tela.contains("-- diálogo"));
    }
}
