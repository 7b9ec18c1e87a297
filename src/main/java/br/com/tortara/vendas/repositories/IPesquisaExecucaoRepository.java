/*
 * Declares two loads of PerguntaExecucao lists, one by codigoPesquisa and one by codigoCliente,
 * plus a boolean existence check per client.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.PerguntaExecucao;

import java.util.List;

public interface IPesquisaExecucaoRepository {

	List<PerguntaExecucao> carregar(int codigoPesquisa);
	List<PerguntaExecucao> carregarPesquisaCliente(int codigoCliente);
	boolean existePesquisa(int codigoCliente);

}
