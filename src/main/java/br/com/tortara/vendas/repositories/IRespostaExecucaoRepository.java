/*
 * Declares loading RespostaPesquisaExecucao lists and a boolean answered check per client, plus
 * saving a list of answers with a boolean result.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.RespostaPesquisaExecucao;

import java.util.List;

public interface IRespostaExecucaoRepository {

	List<RespostaPesquisaExecucao> carregarRespostas(int codigoCliente);

	boolean pesquisaRespondida(int codigoCliente);

	boolean salvarRespostaPesquisaExecucao(List<RespostaPesquisaExecucao> respostas);

}
