/*
 * Looks up the term increment for a grid line number through IncrementoPrazoDao and returns it
 * unchanged.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.IncrementoPrazo;
import br.com.tortara.vendas.migracao.dao_impl.IncrementoPrazoDao;

public class IncrementoPrazoRules extends BaseRules<IncrementoPrazoDao> {

	public IncrementoPrazoRules() {
		super(new IncrementoPrazoDao());
	}

	public IncrementoPrazo getIncrementoPrazo(int numeroLinhaGrade) {
		return getDao().getIncrementoPrazo(numeroLinhaGrade);
	}
}
