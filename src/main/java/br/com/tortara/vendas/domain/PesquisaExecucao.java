/*
 * Wraps the list of questions of one execution survey; the list is stored and returned as given
 * and is null until set.
 */
package br.com.tortara.vendas.domain;

import java.util.List;

public final class PesquisaExecucao {

	private List<PerguntaExecucao> listaPerguntas;

	public List<PerguntaExecucao> getListaPerguntas() {
		return listaPerguntas;
	}

	public void setListaPerguntas(List<PerguntaExecucao> listaPerguntas) {
		this.listaPerguntas = listaPerguntas;
	}

}
