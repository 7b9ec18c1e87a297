/*
 * Asks a PesquisaNgeDao created in the constructor whether isExecutarPesquisa holds for a client
 * code.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.migracao.dao_impl.PesquisaNgeDao;

public class PesquisaNgeRules extends BaseRules<PesquisaNgeDao> {

	public PesquisaNgeRules() {
		super(new PesquisaNgeDao());
	}

	public boolean isExecutarPesquisa(int codigoCliente) {
		return getDao().isExecutarPesquisa(codigoCliente);
	}
}
