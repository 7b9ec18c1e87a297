/*
 * Wraps the DAO that removes the actions applied to an order's products, held through BaseRules.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.migracao.dao_impl.AcaoAplicadaProdutoDao;

public class AcaoAplicadaProdutoRules extends BaseRules<AcaoAplicadaProdutoDao> {

	public AcaoAplicadaProdutoRules() {
		super(new AcaoAplicadaProdutoDao());
	}

	/**
	 * Deletes the actions applied to the order's products and returns the DAO's int result.
	 */
	public int excluirAcaoAplicadaProdutoPorPedido(int codigoPedido) {
		// The order code goes straight to the DAO, with no check here.
		return getDao().excluirAcaoAplicadaProdutoPorPedido(codigoPedido);
	}
}
