/*
 * Loads a client's PerguntaExecucao list by passing the client code straight to the
 * PerguntaExecucaoDao that the constructor creates.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.PerguntaExecucao;
import br.com.tortara.vendas.migracao.dao_impl.PerguntaExecucaoDao;

import java.util.List;

public class PerguntasExecucaoRules extends BaseRules<PerguntaExecucaoDao> {

	public PerguntasExecucaoRules() {
		super(new PerguntaExecucaoDao());
	}

	public List<PerguntaExecucao> carregarPesquisaExecucao(int codigoCliente) {
		return getDao().carregarPerguntaExecucaoCliente(codigoCliente);
	}
}
