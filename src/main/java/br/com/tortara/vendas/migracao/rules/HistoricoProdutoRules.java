/*
 * Forwards a customer's product-suggestion and nearest-route queries for a given weekday code to
 * HistoricoProdutoDao, returning its results unchanged.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.HistoricoProduto;
import br.com.tortara.vendas.migracao.dao_impl.HistoricoProdutoDao;

import java.util.List;

public class HistoricoProdutoRules extends BaseRules<HistoricoProdutoDao> {

	public HistoricoProdutoRules() {
		super(new HistoricoProdutoDao());
	}

	public List<HistoricoProduto> getSugestaoProdutoDia(int codigoCliente, int diaSemana) {
		return getDao().getSugestaoProdutoDia(codigoCliente, diaSemana);
	}

	public int verificarRotaMaisProximaDiaRotaAtual(int codigoCliente, int diaSemana) {
		return getDao().verificarRotaMaisProximaDiaRotaAtual(codigoCliente,
				diaSemana);
	}
}
