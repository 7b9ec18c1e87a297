/*
 * Declares a read of MensagemPlanner messages and a delete of one message by its int code.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.apresentacao.models.MensagemPlanner;

import java.util.List;

public interface IPlannerAutomaticoRepository {

	List<MensagemPlanner> getMensagensExibicao();

	void excluirMensagemExibida(int codigoMensagem);

}
