/*
 * Gathers data for focus-product adhesion. getMapaPedidoProdutoParaCliente reads a client's orders
 * and their items' product codes into a map; the two helpers then filter that map by product or
 * flatten its values. isExibeAdesao separately decides whether adhesion applies to a product. Each
 * database method opens its own connection and closes it in finally.
 */
package br.com.tortara.vendas.controller;

import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.ItemPedido;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.repositories.AdesaoFocoRepository;
import br.com.tortara.vendas.repositories.IAdesaoFocoRepository;
import br.com.tortara.vendas.repositories.IItemPedidoRepository;
import br.com.tortara.vendas.repositories.IPedidoRepository;
import br.com.tortara.vendas.repositories.ItemPedidoRepository;
import br.com.tortara.vendas.repositories.PedidoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdesaoFocoController {

  /**
   * Returns the orders whose product list holds the code. For example, {P1:[10,20], P2:[30]} with
   * 20 gives [P1]. Result order follows HashMap iteration, so it is not fixed.
   */
  public List<Pedido> getPedidosPorProduto(Map<Pedido, List<Integer>> mapaPedidoProduto,
      int codigoProduto) {
    List<Pedido> listaPedidoPorProduto = new ArrayList<>();
    for (Pedido pedido : mapaPedidoProduto.keySet()) {
      List<Integer> listaDeProduto = mapaPedidoProduto.get(pedido);
      if (listaDeProduto.contains(codigoProduto)) {
        listaPedidoPorProduto.add(pedido);
      }
    }
    return listaPedidoPorProduto;
  }

  /**
   * Concatenates all lists, keeping duplicates and the order within each list. For example,
   * [[1,2],[2]] gives [1,2,2], and an empty collection gives an empty list.
   */
  public List<Integer> getListaCodigosProdutos(Collection<List<Integer>> listasCodigosProdutos) {
    List<Integer> listaCodigosProdutos = new ArrayList<>();
    for (List<Integer> listaCodigos : listasCodigosProdutos) {
      listaCodigosProdutos.addAll(listaCodigos);
    }
    return listaCodigosProdutos;
  }

  public Map<Pedido, List<Integer>> getMapaPedidoProdutoParaCliente(int codigoCliente) {
    Map<Pedido, List<Integer>> mapaPedidoProduto;
    ConectorWebBD conectorWebBD = new ConectorWebBD();
    try {
      IPedidoRepository pedidoRepository = new PedidoRepository(conectorWebBD);
      IItemPedidoRepository itemPedidoRepository = new ItemPedidoRepository(conectorWebBD);
      List<Pedido> listaPedidosCliente = pedidoRepository.listarPorCliente(codigoCliente);
      ConfiguracaoSistema configuracaoSistema = ContextoController.getAtual()
          .getConfiguracaoSistema(conectorWebBD);

      mapaPedidoProduto = new HashMap<>();
      // Items are filtered by order, client and the route weekday from the cached configuration,
      // and a product appearing in two items is listed twice. Orders that are equal by
      // Pedido.equals share one map entry, with the later put replacing the earlier one.
      for (Pedido pedido : listaPedidosCliente) {
        List<Integer> listaProdutosPorPedido = new ArrayList<>();
        List<ItemPedido> listaItensPedidos = itemPedidoRepository.listarPorPedido(
            pedido.getCodigo(), pedido.getCodigoCliente(),
            configuracaoSistema.getDiaSemanaRota().getCodigo());
        for (ItemPedido itemPedido : listaItensPedidos) {
          listaProdutosPorPedido.add(itemPedido.getCodigoProduto());
        }
        mapaPedidoProduto.put(pedido, listaProdutosPorPedido);
      }
    } finally {
      conectorWebBD.desconectar();
    }
    return mapaPedidoProduto;
  }

  public static boolean isExibeAdesao(int codigoProduto) {
    ConectorWebBD conectorWebBD = new ConectorWebBD();
    try {
      IAdesaoFocoRepository adesaoFocoRepository = new AdesaoFocoRepository(conectorWebBD);
      ConfiguracaoSistema configuracaoSistema = ContextoController.getAtual()
          .getConfiguracaoSistema(conectorWebBD);
      // Short-circuit: the packaging query runs only when the project is active.
      return configuracaoSistema.isProjetoAtivo("ADES\u00c3O PDV FOCO AUTOMATIZADA") &&
          !adesaoFocoRepository.getListaEmbalagens(codigoProduto).isEmpty();
    } finally {
      conectorWebBD.desconectar();
    }
  }
}
