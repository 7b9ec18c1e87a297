/*
 * Deletes all items of an order by order code and returns the int the DAO reports.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.migracao.dao_impl.ItemPedidoDao;

public class ItemPedidoRules extends BaseRules<ItemPedidoDao> {

	public ItemPedidoRules() {
		super(new ItemPedidoDao());
	}

	public int excluirItensPedido(int codigoPedido) {
		return getDao().excluirItensPedido(codigoPedido);
	}
}
