/*
 * Checks price adhesion for client 2 at two levels. It first runs the whole flow from the order's
 * drawer through to the order's shown prices. It then calls the price and adhesion rules directly
 * against the example carga. Prices are compared with compareTo, so 42.00 and 42.0 count as equal,
 * as BigDecimal.equals would not.
 */
package br.com.tortara.vendas.pedido;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;

import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.migracao.rules.PrecoRules;
import br.com.tortara.vendas.pesquisa.Visita;

import static br.com.tortara.vendas.pedido.PedidoTest.contem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The price adhesion done from the order's drawer, for BAR DO ZE (client 2): the example carga gives
 * him an adhesion survey on products 1 (adhered by the server, 42.00) and 2 (not adhered, 60.00).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AdesaoPrecoPedidoTest {

    @Test
    public void aAdesaoFeitaPeloPedidoPoeOPrecoAderidoNoProdutoSugerido() throws Exception {
        Pedido p = new Pedido();
        p.abrir(1);
        // Before any adhesion, product 2 shows its plain price of 2.40.
        contem(p.dispositivo.tela(), "2 - BAR DO ZE", "2 - CERVEJA PILSEN LATA 350ML\n24/24\nR$ 2.40\n");

        p.dispositivo.passo("menu nav_item_pedido_pesquisa_aderido");
        Activity adesao = p.dispositivo.atual();
        assertEquals("ProcessoAdesaoTTCViewImpl", adesao.getClass().getSimpleName());
        // The ":0" and ":1" suffixes address the collection field of rows 0 and 1 of the adhesion
        // list.
        p.dispositivo.passo("digitar row_recyclerview_protudo_adesao_edt_coleta_tcc:0 450");
        p.dispositivo.passo("digitar row_recyclerview_protudo_adesao_edt_coleta_tcc:1 750");
        p.dispositivo.passo("clicar activity_processo_adecsao_ttc_botao_prosseguir");

        // Product 1 asks for evidence photos: the shop front and the execution.
        Activity fotos = p.dispositivo.atual();
        // The camera is set up before either photo row is tapped, so fotografar can answer the
        // capture.
        Visita.instalarCamera();
        p.dispositivo.passo("linha recyclerFachada 0");
        Visita.fotografar(p.dispositivo, fotos);
        p.dispositivo.passo("linha recyclerExecucao 0");
        Visita.fotografar(p.dispositivo, fotos);
        p.dispositivo.passo("clicar botao_confirmar_adesao");
        contem(p.dispositivo.tela(), "Adesão registrada com sucesso.");
        // Dismissing the success dialog with its negative button returns to the order.
        p.dispositivo.passo("dialogo negativo");

        // Back on the order, product 2 now has the adhered price.
        String tela = p.dispositivo.tela();
        assertTrue(tela, tela.startsWith("== OrderActivityViewImpl"));
        // Product 2 now shows 60.00, and product 1 keeps 42.00.
        contem(tela, "2 - CERVEJA PILSEN LATA 350ML\n24/24\nR$ 60.00\n", "1 - CERVEJA PILSEN 600ML\n10/10\nR$ 42.00\n");
    }

    @Test
    public void oPrecoAderidoVemDaAdesaoDoServidorOuDoVendedorENaoDaColetaForaDaFaixa() throws Exception {
        new Pedido();
        PrecoRules precos = new PrecoRules();
        AdesaoPrecoProdutoRules adesoes = new AdesaoPrecoProdutoRules();
        // Product 1 adhered by the server: its TTV; product 2 not adhered: none.
        assertEquals(0, new BigDecimal("42.00").compareTo(precos.getPrecoNovaAdesao(new Produto(1), 2)));
        // Zero means the product has no adhered price for this client.
        assertEquals(0, BigDecimal.ZERO.compareTo(precos.getPrecoNovaAdesao(new Produto(2), 2)));
        // Only products with an adhesion row get their prices reloaded after the survey.
        assertTrue(adesoes.verificaAdesaoPrecoClienteProduto(2, 2));
        assertFalse(adesoes.verificaAdesaoPrecoClienteProduto(2, 3));
        assertFalse(adesoes.verificaAdesaoPrecoClienteProduto(3, 1));

        // The seller's collection overrides the server: product 1 collected out of its range (not
        // adhered) loses the adhered price, product 2 collected in range gets it.
        List<AdesaoPrecoProduto> linhas = adesoes.carregarAdesaoPrecoProdutoListPorCodigoCliente(2);
        for (AdesaoPrecoProduto linha : linhas) {
            // Each row is marked changed so atualizarAdesaoTTC saves it. Only product 2 is flagged
            // as adhered by the seller.
            linha.setAlterado(true);
            linha.setAderidoUsuario(linha.getCodigoProduto() == 2);
            adesoes.atualizarAdesaoTTC(linha);
        }
        // Product 1 now returns zero although the server adhered it, so the seller's flag wins
        // over the server's.
        assertEquals(0, BigDecimal.ZERO.compareTo(precos.getPrecoNovaAdesao(new Produto(1), 2)));
        assertEquals(0, new BigDecimal("60.00").compareTo(precos.getPrecoNovaAdesao(new Produto(2), 2)));
    }
}
