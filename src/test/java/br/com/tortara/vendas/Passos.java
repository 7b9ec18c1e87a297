/*
 * Static helpers that drive a Dispositivo by step strings, so tests in several packages reach the
 * same screens the same way. Each helper expects the screen the one before it leaves: naRota ends
 * on the menu's route, visitar needs that route and ends on the order screen, quantidade works
 * there, and fecharPedido ends after the GPS confirmation, back on the menu.
 */
package br.com.tortara.vendas;

import org.robolectric.RuntimeEnvironment;

import br.com.tortara.vendas.host.Dispositivo;

/**
 * The seller's steps that the tests of several areas share, taken on the screens as a user takes
 * them: the day's route, a client's visit from its route row, an item's quantity on the order
 * screen, and the order closed at the client's door.
 */
public class Passos {

    /** The route list on the menu. */
    public static final String ROTA = "fragment_clientes_rota_recyclerview_clientes";

    /**
     * A new device with the day's example carga, its location on at the first client, the app
     * cold-started and logged in, the seller's message closed: the menu with the day's route.
     */
    public static Dispositivo naRota() throws Exception {
        Dispositivo dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        // Set before entrar, so the location is already on when the app starts and is asked for
        // its position.
        Dispositivo.localizacao(-23.55, -46.63);
        Hosts.entrar(dispositivo);
        dispositivo.passo("dialogo positivo");
        return dispositivo;
    }

    /**
     * Row N of the route opens the client's PDV, and "Visitar" starts the visit. A PDV with no phone
     * asks for one in a notice, which the seller closes: an in-person visit goes on without.
     */
    public static void visitar(Dispositivo dispositivo, int linha) throws Exception {
        // Rows count from 0 as the tests use them: row 0 is client 1, MERCADO BOM PRECO.
        dispositivo.passo("linha " + ROTA + " " + linha);
        // Compared against the app's own string resource, so the check follows whatever text the
        // app shows.
        if (dispositivo.tela().contains(RuntimeEnvironment.getApplication().getString(R.string.mensagem_cadastrar_telefone))) {
            dispositivo.passo("dialogo positivo");
        }
        dispositivo.passo("clicar activity_informacoes_pdv_textview_visitar");
    }

    /** On the order screen, the item of row N gets that quantity in its editor. */
    public static void quantidade(Dispositivo dispositivo, int linha, int quantidade) throws Exception {
        // The ":" suffix names row N's own edit control among the list's repeated views. Rows
        // count from 0, as the positions in Atendimento.resumo do.
        dispositivo.passo("clicar layout_acao_editar_quantidade_preco_order_view:" + linha);
        dispositivo.passo("digitar editext_quantidate_order_produto_editar " + quantidade);
        dispositivo.passo("clicar btn_confirmar_order_produto_editar");
    }

    /**
     * The order screen's "Resumo" and the close screen's "Prosseguir"; the order is neither
     * prioritized nor reserved when the day's volume offers it, and the visit's GPS fix is
     * confirmed.
     */
    public static void fecharPedido(Dispositivo dispositivo) throws Exception {
        dispositivo.passo("clicar btnResumo");
        dispositivo.passo("clicar layout_button_prosseguir_finalizar_pedido");
        // Either dialog shows only while the day's volume allows it, so the check lets this helper
        // serve whether or not any volume is left.
        if (dispositivo.tela().contains("Priorizar Pedido") || dispositivo.tela().contains("Reservar Pedido")) {
            dispositivo.passo("clicar btn_nao");
        }
        dispositivo.passo("clicar btn_confirmar_gps_coletar");
    }
}
