package br.com.tortara.vendas.pedido;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Taking an order for PADARIA CENTRAL (client 3, the route's third row), from the route as the seller visits it.
 * The example carga suggests products 1-6 with their daily goals, prices by PDV band (1, 3), an
 * ACOB band for product 2, and the combos 100 and 101.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PedidoTest {

    static void contem(String tela, String... textos) {
        for (String t : textos) {
            assertTrue("falta '" + t + "' em:\n" + tela, tela.contains(t));
        }
    }

    @Test
    public void aSugestaoEUmComboMontamOPedidoComPontosETotal() throws Exception {
        Pedido p = new Pedido();
        p.abrir(2);
        contem(p.dispositivo.tela(), "3 - PADARIA CENTRAL", "2 - CERVEJA PILSEN LATA 350ML", "24/24", "R$ 2.40", "372.00",
                "100 - COMBO CHURRASCO", "101 - COMBO FESTA");

        // The drawer's "Selecionar/limpar sugestão" takes every suggested product with its suggested quantity.
        p.dispositivo.passo("menu nav_item_pedido_sugestao");
        // 24 x 2.40 + 10 x 3.20 + 6 x 5.20 + 1 x 6.50 + 4 x 7.50 + 12 x 1.50; the day's goal is met.
        contem(p.dispositivo.tela(), "(100.00%)", "R$ 175.30");

        // COMBO CHURRASCO, 30.00.
        p.dispositivo.passo("linha recyclerview_sugestao_combos 0");
        contem(p.dispositivo.tela(), "R$ 205.30");
    }

    @Test
    public void editarQuantidadeEPrecoDoItemPelaListaDePrecos() throws Exception {
        Pedido p = new Pedido();
        p.abrir(2);
        p.dispositivo.passo("clicar layout_acao_editar_quantidade_preco_order_view");
        contem(p.dispositivo.tela(), "CERVEJA PILSEN LATA 350ML", "Política R$2.80", "AC");

        p.dispositivo.passo("digitar editext_quantidate_order_produto_editar 30");
        p.dispositivo.passo("clicar btn_produto_precos_order_produto_editar");
        contem(p.dispositivo.tela(), "Preços disponíveis", "AC - 2.40", "ME - 2.80");
        p.dispositivo.passo("escolher 1");
        p.dispositivo.passo("clicar btn_confirmar_order_produto_editar");

        String tela = p.dispositivo.tela();
        contem(tela, "30/24", "R$ 2.80", "R$ 84.00");
        assertTrue(tela, !tela.contains("-- diálogo"));
    }

    @Test
    public void doisToquesRapidosNoItemAbremUmSoEditor() throws Exception {
        Pedido p = new Pedido();
        Activity pedido = p.abrir(2);
        View editar = pedido.findViewById(br.com.tortara.vendas.R.id.layout_acao_editar_quantidade_preco_order_view);
        // The second tap comes before the app has run anything in between.
        editar.performClick();
        editar.performClick();
        p.dispositivo.passo("esperar");

        String tela = p.dispositivo.tela();
        assertEquals(tela, tela.indexOf("-- diálogo"), tela.lastIndexOf("-- diálogo"));
    }

    @Test
    public void umPrecoDigitadoAcimaDoCheioMostraOErroEVoltaAoCheio() throws Exception {
        Pedido p = new Pedido();
        p.abrir(2);
        p.dispositivo.passo("clicar layout_acao_editar_quantidade_preco_order_view");
        p.dispositivo.passo("digitar editext_preco_order_produto_editar 9,00");
        p.dispositivo.passo("clicar btn_confirmar_order_produto_editar");
        contem(p.dispositivo.tela(), "Valor unitário", "O valor informado (9.00) é maior que o preço cheio (2.80)");
        p.dispositivo.passo("dialogo positivo");
        // The selected price is put back at the full price; the row shows it.
        contem(p.dispositivo.tela(), "R$ 2.80");
    }

    @Test
    public void umPrecoDigitadoEntreOsPrecosAprovadosNaoEAvisadoComoAbaixoDeles() throws Exception {
        Pedido p = new Pedido();
        p.abrir(2);
        // At 30, CERVEJA PILSEN LATA 350ML has AC 2.40 and ME 2.80; 2.60 is above the lowest of them.
        p.dispositivo.passo("clicar layout_acao_editar_quantidade_preco_order_view");
        p.dispositivo.passo("digitar editext_quantidate_order_produto_editar 30");
        p.dispositivo.passo("digitar editext_preco_order_produto_editar 2,60");
        p.dispositivo.passo("clicar btn_confirmar_order_produto_editar");
        String tela = p.dispositivo.tela();
        assertTrue(tela, !tela.contains("O preço digitado está abaixo dos preços aprovados!"));
        contem(tela, "R$ 2.60");
    }

    @Test
    public void editarComboTrocandoUmProdutoPeloSubstituto() throws Exception {
        Pedido p = new Pedido();
        p.abrir(2);
        p.dispositivo.passo("clicar imageview_editar_combo_order_view:1");
        contem(p.dispositivo.tela(), "101 - COMBO FESTA", "3 - CERVEJA PREMIUM 600ML", "5 - REFRIGERANTE COLA 2L", "Valor: 75.00");

        p.clicarLinhaDe("row_textview_produtos_descricao_order_combo_editar");
        contem(p.dispositivo.tela(), "Substituir o produto:", "7 - ");
        p.dispositivo.passo("escolher 0");
        p.dispositivo.passo("clicar imageview_quantidate_adicionar_order_combo_editar");
        // The row now names the substitute's code; one more combo doubles the value.
        contem(p.dispositivo.tela(), "7 - ", "Valor: 150.00");
        p.dispositivo.passo("clicar btn_confirmar_order_combo_editar");
        String tela = p.dispositivo.tela();
        assertTrue(tela, !tela.contains("-- diálogo"));
        contem(tela, "R$ 150.00");
    }

    @Test
    public void aFlagAcobMostraAsFaixasDePrecoDaCobertura() throws Exception {
        Pedido p = new Pedido();
        p.abrir(2);
        p.dispositivo.passo("clicar textview_flag_acob_order_view");
        contem(p.dispositivo.tela(), "ACOB 2-CERVEJA PILSEN LATA 350ML", "Limite de compra disponível", "R$ 2.40");
    }

    @Test
    public void detalhesDoProdutoComQuantidadeAvulsaEGarrafeiras() throws Exception {
        Pedido p = new Pedido();
        p.abrir(2);
        p.dispositivo.passo("clicar layout_acao_editar_quantidade_preco_order_view:1");
        p.dispositivo.passo("clicar btn_detalhes_order_produto_editar");
        assertEquals("DetalhesProdutoViewImpl", p.dispositivo.atual().getClass().getSimpleName());
        // Box price and the bottle's share of it (3.20 / 12); no sales of it to this client yet.
        contem(p.dispositivo.tela(), "Detalhes do produto", "CERVEJA PILSEN 600ML", "3.20", "0.27", "Nenhuma informação encontrada.");

        p.dispositivo.passo("clicar qtdAvulsaValor");
        p.dispositivo.passo("digitar editext_quantidate_detalhes_produto_quantidade_avulsa 6");
        p.dispositivo.passo("clicar btn_confirmar_detalhes_produto_quantidade_avulsa");
        String tela = p.dispositivo.tela();
        assertTrue(tela, tela.contains("CERVEJA PILSEN 600ML\n10\n6\n") && !tela.contains("-- diálogo"));

        // Product 1 has garrafeira and vasilhame materials with prices, so crates can be sold with it.
        p.dispositivo.passo("clicar imagemGarrafeira");
        p.dispositivo.passo("digitar editext_quantidade_produto_garrafeiras 20");
        p.dispositivo.passo("clicar btn_confirmar_order_produto_garrafeira");
        contem(p.dispositivo.tela(), "A quantidade de garrafeiras informada excede a quantidade vendida!");
        p.dispositivo.passo("dialogo positivo");
        p.dispositivo.passo("digitar editext_quantidade_produto_garrafeiras 5");
        p.dispositivo.passo("clicar btn_confirmar_order_produto_garrafeira");

        // Back to the order with the product as edited here.
        Activity detalhes = p.dispositivo.atual();
        p.dispositivo.passo("voltar");
        br.com.tortara.vendas.domain.Produto produto = org.robolectric.Shadows.shadowOf(detalhes).getResultIntent().getParcelableExtra("produto");
        assertEquals(5, produto.getQuantidadeGarrafeiras());
        assertEquals(Integer.valueOf(6), produto.getQuantidadeAvulsa());
    }

    @Test
    public void adicionarProdutoForaDaSugestao() throws Exception {
        Pedido p = new Pedido();
        p.abrir(2);
        p.dispositivo.passo("menu item_adicionar_produto_order_view");
        Activity novo = p.dispositivo.atual();
        contem(p.dispositivo.tela(), "Adicionar produto", "CERVEJA ARTESANAL 600ML");
        p.dispositivo.passo("linha novo_produto_recycler 7");
        contem(p.dispositivo.tela(), "Política R$9.90", "ME");
        p.dispositivo.passo("digitar editext_quantidate_order_produto_editar 3");
        p.dispositivo.passo("clicar btn_confirmar_order_produto_editar");
        android.content.Intent resultado = org.robolectric.Shadows.shadowOf(novo).getResultIntent();
        java.util.ArrayList<br.com.tortara.vendas.domain.Produto> adicionados = resultado.getParcelableArrayListExtra("produtosAdicionados");
        assertEquals(1, adicionados.size());
        assertEquals(8, adicionados.get(0).getCodigo());
        assertEquals(3, adicionados.get(0).getQuantidade());
    }

    /** MERCADO BOM PRECO (client 1) has product 4 as a PDV exception: it is not offered to add. */
    @Test
    public void umProdutoDeExcecaoDoPdvNaoEOferecidoParaAdicionar() throws Exception {
        Pedido p = new Pedido();
        p.abrir(0);
        p.dispositivo.passo("menu item_adicionar_produto_order_view");
        String tela = p.dispositivo.tela();
        contem(tela, "Adicionar produto", "CERVEJA PREMIUM 600ML", "CERVEJA ARTESANAL 600ML");
        assertTrue(tela, !tela.contains("CERVEJA MALZBIER 600ML"));
    }

    @Test
    public void indicadorDePontosMensal() throws Exception {
        Pedido p = new Pedido();
        p.abrir(2);
        p.dispositivo.passo("menu item_meta_mensal_order_view");
        // Goal and realised points of the month per product (goal x daily points, e.g. 96 x 8 = 768).
        contem(p.dispositivo.tela(), "Meta Mensal", "3-PADARIA CENTRAL", "Ref. 12/2026", "CERVEJA PILSEN LATA 350ML", "96", "REFRIGERANTE COLA 2L");
    }

    @Test
    public void umaBonificacaoTemPrecoCheioESemSaldoDoMotivadorNaoFecha() throws Exception {
        Pedido p = new Pedido();
        p.abrir(2);
        p.dispositivo.passo("menu nav_item_pedido_alterar_operacoes");
        contem(p.dispositivo.tela(), "Substituir a Natureza de Operação 'VENDA':", "BONIFICACAO", "TROCA");
        p.dispositivo.passo("escolher 1");
        String tela = p.dispositivo.tela();
        // Outside a sale the full price is fixed: 3.50 instead of the PDV band's 3.20; no combos tab.
        contem(tela, "Operação selecionada não é de venda", "R$ 3.50", "R$ 5.50");
        assertTrue(tela, !tela.contains("COMBO FESTA"));
        p.dispositivo.passo("dialogo positivo");
        p.dispositivo.passo("menu nav_item_pedido_sugestao");
        p.dispositivo.passo("clicar btnResumo");
        // There are motivators, but no bonus balance for these products: the order stays open.
        tela = p.dispositivo.tela();
        contem(tela, "Não há saldo para bonificar o(s) produto(s) abaixo:", "2 - R$ 0.00", "1 - R$ 0.00");
        assertEquals("OrderActivityViewImpl", p.dispositivo.atual().getClass().getSimpleName());
    }

    @Test
    public void agendarAEntrega() throws Exception {
        Pedido p = new Pedido();
        p.abrir(2);
        p.dispositivo.passo("menu nav_item_pedido_agendar");
        String tela = p.dispositivo.tela();
        contem(tela, "Selecionar data de entrega\n");
        // The dates listed under the dialog's title; the second is picked.
        String data = tela.split("Selecionar data de entrega\n")[1].split("\n")[1];
        p.dispositivo.passo("escolher 1");
        // The chosen date shows under the client's name in the toolbar.
        contem(p.dispositivo.tela(), "3 - PADARIA CENTRAL\n" + data);
    }

    @Test
    public void oPedidoRecriadoSemATelaDeOrigemAvisaEReiniciaOApp() throws Exception {
        Pedido p = new Pedido();
        Activity pedido = p.abrir(2);
        // The system ended the app's process in the background and brings the screen back on its own.
        pedido.recreate();
        contem(p.dispositivo.tela(), "Atenção!", "O Vendas será reiniciado.");

        p.dispositivo.passo("dialogo positivo");
        android.app.AlarmManager alarmes = (android.app.AlarmManager) pedido.getSystemService(android.content.Context.ALARM_SERVICE);
        android.app.PendingIntent reinicio = org.robolectric.Shadows.shadowOf(alarmes).getNextScheduledAlarm().operation;
        assertEquals(br.com.tortara.vendas.IndexActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(reinicio).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void girarATelaEditandoUmComboMantemOComboEAvisaQueOAppReinicia() throws Exception {
        Pedido p = new Pedido();
        Activity pedido = p.abrir(2);
        p.dispositivo.passo("clicar imageview_editar_combo_order_view:1");
        // The seller turns the device while COMBO FESTA is open for editing.
        pedido.recreate();
        contem(p.dispositivo.tela(), "101 - COMBO FESTA", "Valor: 75.00", "Atenção!", "O Vendas será reiniciado.");
    }

    @Test
    public void regrasDePrecoDoItemFaixaPorQuantidadeEPrecoDigitado() throws Exception {
        Pedido p = new Pedido();
        p.abrir(2);
        // Product 1 has two PDV bands: 1-10 at 3.20 and 11-999 at 3.00; the best price follows the quantity.
        p.dispositivo.passo("clicar layout_acao_editar_quantidade_preco_order_view:1");
        contem(p.dispositivo.tela(), "CERVEJA PILSEN 600ML", "3.20");
        p.dispositivo.passo("digitar editext_quantidate_order_produto_editar 12");
        contem(p.dispositivo.tela(), "3.00");

        // A typed price that matches a listed one selects that price instead of a typed one.
        p.dispositivo.passo("digitar editext_preco_order_produto_editar 3,50");
        contem(p.dispositivo.tela(), "ME");

        // A typed price below the approved ones is told and still taken.
        p.dispositivo.passo("digitar editext_preco_order_produto_editar 2,00");
        p.dispositivo.passo("clicar btn_confirmar_order_produto_editar");
        contem(p.dispositivo.tela(), "O preço digitado está abaixo dos preços aprovados!");
    }
}
