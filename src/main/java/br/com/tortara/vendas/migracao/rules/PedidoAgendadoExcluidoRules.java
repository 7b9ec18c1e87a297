/*
 * Records deleted scheduled orders. The Pedido overload copies the client code, order code,
 * scheduling date and order date into a PedidoAgendadoExcluido. It then hands that record to the
 * other overload, which inserts it through the DAO.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.migracao.dao_impl.PedidoAgendadoExcluidoDao;
import br.com.tortara.vendas.migracao.model.PedidoAgendadoExcluido;

public class PedidoAgendadoExcluidoRules extends BaseRules<PedidoAgendadoExcluidoDao> {

    public PedidoAgendadoExcluidoRules() {
        super(new PedidoAgendadoExcluidoDao());
    }

    public void inserirPedidoAgendadoExcluido(Pedido pedido){
        PedidoAgendadoExcluido pedidoAgendadoExcluido = new PedidoAgendadoExcluido(pedido.getCodigoCliente(),
                pedido.getCodigoPedido(),
                pedido.getDataAgendamento(),
                pedido.getDataPedido());
        inserirPedidoAgendadoExcluido(pedidoAgendadoExcluido);
    }

    public void inserirPedidoAgendadoExcluido(PedidoAgendadoExcluido pedidoAgendadoExcluido){
       getDao().inserir(pedidoAgendadoExcluido);
    }
}
