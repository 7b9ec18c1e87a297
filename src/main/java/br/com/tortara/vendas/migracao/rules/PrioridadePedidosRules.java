/*
 * Builds the order-priority view and works out how much priority capacity is left.
 * carregarListaPedidos goes through every client that has orders and fetches that client's
 * priority-eligible orders. It sums each order's volume from its items, expanding combo items into
 * their components, and getVolumePedido takes each item's volume from its product record. The
 * capacity methods subtract the usage the DAO reports from the maxima in the session's system
 * configuration. The helper rules objects are created once in the constructor, and their DAOs are
 * fetched when needed.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.ItemPedido;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.dao_impl.ClienteDao;
import br.com.tortara.vendas.migracao.dao_impl.ItemPedidoDao;
import br.com.tortara.vendas.migracao.dao_impl.PedidoDao;
import br.com.tortara.vendas.migracao.dao_impl.PrioridadePedidosDaoImpl;
import br.com.tortara.vendas.migracao.model.PrioridadePedidos;
import br.com.tortara.vendas.migracao.model.PrioridadePedidosAgrupadoPedidos;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.utils.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PrioridadePedidosRules extends BaseRules<PrioridadePedidosDaoImpl> {

    private ClienteRules clienteRules;
    private PedidoRules pedidoRules;
    private ProdutoRules produtoRules;
    private ItemPedidoRules itemPedidoRules;
    private OrderRules orderRules;

    public PrioridadePedidosRules() {
        super(new PrioridadePedidosDaoImpl());
        this.clienteRules = new ClienteRules();
        this.pedidoRules = new PedidoRules();
        this.produtoRules = new ProdutoRules();
        this.itemPedidoRules = new ItemPedidoRules();
        this.orderRules = new OrderRules();
    }

    public List<PrioridadePedidos> carregarListaPedidos(boolean incluirPdvNaoPriorizado) {
        List<PrioridadePedidos> prioridadePedidosList = new ArrayList<>();

        ClienteDao clienteDao = clienteRules.getDao();
        List<Cliente> clientes = clienteDao.listarClienteComPedido();
        for (Cliente cliente : clientes) {
            PedidoDao pedidoDao = pedidoRules.getDao();
            // The flag is passed straight to the DAO query. Clients for whom the query returns
            // nothing are skipped, so every returned PrioridadePedidos holds at least one order.
            List<Pedido> pedidos = pedidoDao.listarPrioridadePedidosPorCliente(cliente.getCodigo(), incluirPdvNaoPriorizado);
            if (pedidos.isEmpty()) {
                continue;
            }
            PrioridadePedidos prioridadePedidos = new PrioridadePedidos();
            for (Pedido pedido : pedidos) {
                PrioridadePedidosAgrupadoPedidos agrupadoPedidos = new PrioridadePedidosAgrupadoPedidos();
                // This is rewritten on every pass for the same client, so the last order's client
                // code wins. The text is the order's client code, then " - ", then the client
                // name.
                prioridadePedidos.setDescricaoCliente(String.valueOf(pedido.getCodigoCliente()).concat(" - ").concat(cliente.getNome()));
                agrupadoPedidos.setCodigoPedido(pedido.getCodigo());
                ItemPedidoDao itemPedidoDao = itemPedidoRules.getDao();

                double volume = 0;
                for (ItemPedido itemPedido : itemPedidoDao.getItensPedido(pedido)) {
                    // An item with combo sub-items contributes only the sum of its sub-items'
                    // volumes, never its own quantities, so a combo is not counted twice.
                    if (!CollectionUtils.isNotEmpty(itemPedido.getItensProdutoCombo())) {
                        volume += getVolumePedido(itemPedido);
                    } else {
                        for (ItemPedido itemProdutoCombo : itemPedido.getItensProdutoCombo()) {
                            volume += getVolumePedido(itemProdutoCombo);
                        }
                    }
                }
                // The volume is summed as a double and converted with BigDecimal.valueOf, which
                // uses the double's shortest string form; for example, 0.1 + 0.2 becomes
                // 0.30000000000000004.
                agrupadoPedidos.setVolumePedido(BigDecimal.valueOf(volume));
                agrupadoPedidos.setPriorizadoReservadoPedido(pedido.getPedidoPriorizadoReservado());
                prioridadePedidos.getListaPedidos().add(agrupadoPedidos);
            }
            prioridadePedidosList.add(prioridadePedidos);
        }
        return prioridadePedidosList;
    }

    /**
     * Volume is quantity times the product's volume plus loose quantity times its loose volume.
     * For example, quantity 3 at volume 2.5 with 4 loose units at 0.5 gives 7.5 + 2.0 = 9.5. The
     * product is loaded on every call.
     */
    private double getVolumePedido(ItemPedido itemPedido) {
        // When loose units are present, both full and loose units count toward volume, and a zero
        // full quantity counts only the loose units.
        if (itemPedido.getQuantidadeAvulsa() > 0) {
            Produto produto = produtoRules.getDao().carregar(itemPedido.getCodigoProduto(), false);
            if (itemPedido.getQuantidade() == 0) {
                return itemPedido.getQuantidadeAvulsa() * produto.getVolumeAvulso().doubleValue();
            }
            return (itemPedido.getQuantidade() * produto.getVolume().doubleValue()) + (itemPedido.getQuantidadeAvulsa() * produto.getVolumeAvulso().doubleValue());
        }
        Produto produto = produtoRules.getDao().carregar(itemPedido.getCodigoProduto(), false);
        return (itemPedido.getQuantidade() * produto.getVolume().doubleValue()) + (itemPedido.getQuantidadeAvulsa() * produto.getVolumeAvulso().doubleValue());

    }

    public int getQuantidadePdvDisponivel() {
        // The result is clamped at zero, so going past the configured maximum PDV count reports 0
        // rather than a negative number.
        return Math.max(Session.getConfiguracaoSistema().getQtdPdvPriMaxima() - this.getDao().quantidadePdvPrioridade(), 0);
    }

    public BigDecimal getVolumeDisponivel() {
        // Not clamped: if orders already exceed the configured volume maximum, the result is
        // negative.
        return new BigDecimal(Session.getConfiguracaoSistema().getVolumePriMaxima()).subtract(this.getDao().volumeAtingidoPorPedidos());
    }

    public void updatePrioridadeReserva(int codigoPedido, String retorno) {
        this.getDao().updatePrioridadeReserva(codigoPedido, retorno);
    }

    public BigDecimal getVolumeOrder(final Order order) {
        return orderRules.getVolumeOrder(order);
    }

}
