package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ParametroPedidoCreditoAntecipado;

/**
 * The parameter is the order type code, codigoTipoPedido, not an order's own code.
 */
public interface IParametroPedidoCreditoAntecipadoRepository {

    /**
     * Carrega um parâmetro para um determinado pedido.
     *
     * @param codigoTipoPedido Código do pedido.
     * @return Parâmetro do pedido.
     */
    ParametroPedidoCreditoAntecipado carregar(int codigoTipoPedido);
}
