/*
 * Opens the client's comodato contracts from the drawer of route row 0's order screen. It checks
 * that each contract number appears with its items: 5001 with two items and 5002 with one.
 */
package br.com.tortara.vendas.finalizacao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertTrue;

/** The client's comodato contracts, from the order screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class ConsultarComodatosTest {

    @Test
    public void consultarComodatosListaOsContratosDoClienteComSeusItens() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        Passos.visitar(dispositivo, 0);
        // The drawer item is reached with a menu step while the order screen is open. The order
        // does not need any item first.
        dispositivo.passo("menu nav_item_pedido_consultar_comodatos");

        String tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== ConsultarComodatosViewImpl"));
        assertTrue(tela, tela.contains("5001") && tela.contains("GELADEIRA 2 PORTAS") && tela.contains("GARRAFEIRA 24 GARRAFAS"));
        assertTrue(tela, tela.contains("5002") && tela.contains("JOGO DE MESA"));
    }
}
