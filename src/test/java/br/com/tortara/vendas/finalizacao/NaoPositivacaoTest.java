/*
 * At route row 2, a visit is started and ended unsold with the order screen's Negativar button.
 * The seller confirms, picks the first reason and confirms the GPS position. The test checks that
 * the order screen finishes and that client 3's ControleVisita holds the reason, the end time and
 * the position set just before the visit.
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

/** The visit ended unsold from the order screen. */
@RunWith(RobolectricTestRunner.class)
public class NaoPositivacaoTest {

    @Test
    public void negativarNaTelaDoPedidoGravaOMotivoEAPosicaoDoGps() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        // At the client's door (some 30 m off its registered position) the seller starts the visit.
        Dispositivo.localizacao(-23.5502, -46.6303);
        Passos.visitar(dispositivo, 2);
        // The order screen, kept to check that it finishes once the visit is closed.
        Activity pedido = dispositivo.atual();

        dispositivo.passo("clicar btnNegativar");
        String tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Deseja cancelar o pedido e negativar a visita ao cliente?"));
        dispositivo.passo("dialogo positivo");
        tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== MotivoNaoPositivacaoViewImpl") && tela.contains("ESTOQUE ABASTECIDO"));
        // Row 0 of the reasons, which the query below shows saved as CodigoNaoPositivacao 3.
        dispositivo.passo("linha recyclerMotivos 0");
        tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Localização encontrada"));
        dispositivo.passo("clicar btn_confirmar_gps_coletar");

        assertTrue(pedido.isFinishing());
        // The 1 is DataFimAtendimento IS NOT NULL, so the visit has an end time. The position is
        // the one set before visitar, not naRota's.
        assertEquals("[3 | 1 | -23.5502 | -46.6303]", Atendimento.consultar(
                "SELECT CodigoNaoPositivacao, DataFimAtendimento IS NOT NULL, Latitude, Longitude FROM ControleVisita WHERE CodigoCliente = 3").toString());
    }
}
