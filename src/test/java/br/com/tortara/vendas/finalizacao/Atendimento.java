package br.com.tortara.vendas.finalizacao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Date;
import java.util.List;

import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.rules.ControleVisitaRules;
import br.com.tortara.vendas.migracao.rules.FormaPagamentoRules;
import br.com.tortara.vendas.migracao.rules.OrderRules;
import br.com.tortara.vendas.migracao.rules.PedidoRules;
import br.com.tortara.vendas.migracao.rules.ProdutoRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.view.ClientePedidosViewImpl;
import br.com.tortara.vendas.utils.DiaSemana;

/**
 * The seller's day up to a visit: the app started with the example carga and logged in to the
 * menu, then what the callers of this area's screens set up before opening them (the client in the
 * session, the attendance started, an order with items taken through the app's own rules).
 */
class Atendimento {

    final Dispositivo dispositivo = new Dispositivo();

    /** Cold start to the menu with the day's route, its welcome message closed. */
    Atendimento() throws Exception {
        Hosts.iniciar(dispositivo);
        Hosts.entrar(dispositivo);
        dispositivo.passo("dialogo positivo");
    }

    /** As the PDV info screen does on "visitar": the client in the session, the attendance started. */
    void visitar(int codigoCliente, boolean porTelefone) {
        Session.setCliente(new PedidoRules().carregarClienteSession(codigoCliente));
        new ControleVisitaRules().iniciarAtendimento(codigoCliente, porTelefone, false);
    }

    /**
     * As the order screen builds it: today's order of the client with the first products of its
     * catalogue, each in the quantity given and at the price the seller types in the item editor.
     */
    Order pedido(int codigoCliente, String precoDigitado, int... quantidades) {
        OrderRules regras = new OrderRules();
        Order order = new Order(false);
        order.setCodigoCliente(codigoCliente);
        order.setCodigoNaturezaOperacao(1);
        order.setDataPedido(new Date());
        if (regras.getNaturezasOperacao(1) != null) {
            order.setNaturezaOperacao(regras.getNaturezasOperacao(1));
        }
        DiaSemana hoje = DiaSemana.getByData(new Date());
        List<Produto> sugestao = regras.buscarSugestaoProdutos(codigoCliente, hoje, hoje);
        order.getProdutosSugestao().addAll(sugestao);
        // Products the seller adds from the catalogue (the order screen's "novo produto").
        sugestao.addAll(new ProdutoRules().carregarProdutosPorCliente(codigoCliente, hoje.getCodigo(), new java.util.ArrayList<>(sugestao)));
        for (int i = 0; i < quantidades.length; i++) {
            Produto p = sugestao.get(i);
            p.setQuantidade(quantidades[i]);
            p.setSelecionado(true);
            p.setPrecosView(new ProdutoRules().getListaPrecoView(p));
            p.adicionarPrecoDigitado(new java.math.BigDecimal(precoDigitado));
            order.adicionarProdutoSelecionado(p);
        }
        order.preencherValorTotalPedido();
        order.preencherValorTotalDesconto();
        return order;
    }

    /**
     * MERCADO BOM PRECO's order of 2 at 10.00 closed earlier in the day, paid in the first form
     * offered, and the client's orders opened from the route row.
     */
    Activity pedidosDoCliente() {
        Order pedido = pedido(1, "10.00", 2);
        FormaPagamento forma = new FormaPagamentoRules().carregarListaFormaPagamento(pedido, false, false, false).get(0);
        pedido.setFormaPagamentoSelecionada(forma);
        pedido.setCodigoFormaPagamento(forma.getCodigo());
        pedido.setCodigoFormaPagamentoVasilhame(-1);
        new OrderRules().incluirOuAlterar(pedido);

        Bundle extras = new Bundle();
        extras.putInt("CODIGO_CLIENTE_PEDIDO", 1);
        extras.putString("NOME_CLIENTE_PEDIDO", "MERCADO BOM PRECO");
        extras.putSerializable("diaSemanaRotaSelecionada", DiaSemana.getByData(new Date()));
        extras.putSerializable("diaSemanaAtual", DiaSemana.getByData(new Date()));
        return abrir(ClientePedidosViewImpl.class, extras, 1);
    }

    /** The order screen's "resumo": the close screen for an in-person order of the client. */
    Activity finalizar(int codigoCliente, String nomeCliente, Order pedido) {
        Bundle extras = new Bundle();
        extras.putInt("codigoCliente", codigoCliente);
        extras.putString("nomeCliente", nomeCliente);
        extras.putBoolean("vendaPorTelefone", false);
        extras.putParcelable("order", pedido);
        extras.putBoolean("isReverPedido", false);
        return abrir(br.com.tortara.vendas.migracao.view.FinalizarPedidoViewImpl.class, extras, 102);
    }

    /** Rows of a query on the database the app works on, each row's columns joined by " | ". */
    static List<String> consultar(String sql, String... args) {
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                br.com.tortara.vendas.VendasApplication.getInstance().getDatabasePath("afv.db").getPath(), null, 0);
        return Dispositivo.linhas(db.rawQuery(sql, args), " | ");
    }

    /** Opens a screen from the one on top, as its caller would, with the caller's extras. */
    Activity abrir(Class<? extends Activity> tela, Bundle extras, int codigoRequisicao) {
        Intent intent = new Intent(dispositivo.atual(), tela).putExtras(extras);
        dispositivo.atual().startActivityForResult(intent, codigoRequisicao);
        return dispositivo.atual();
    }
}
