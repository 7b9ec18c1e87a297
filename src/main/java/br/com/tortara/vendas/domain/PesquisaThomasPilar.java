/*
 * Groups a pillar's code and description with its regular and extra survey controls. Each list
 * getter creates and keeps an empty list when none is held, so callers can add to the returned
 * list directly. The setters store whatever they are given, including null, and the next get turns
 * null back into an empty list.
 */
package br.com.tortara.vendas.domain;

import java.util.ArrayList;
import java.util.List;

public final class PesquisaThomasPilar {

	private int codigo;
	private String descricao;
	private List<PesquisaThomasControleResposta> pesquisa;
	private List<PesquisaThomasControleRespostaExtra> pesquisaExtra;

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public List<PesquisaThomasControleResposta> getPesquisa() {
		if (pesquisa == null) {
			pesquisa = new ArrayList<PesquisaThomasControleResposta>();
		}
		return pesquisa;
	}

	public void setPesquisa(List<PesquisaThomasControleResposta> pesquisa) {
		this.pesquisa = pesquisa;
	}

	public List<PesquisaThomasControleRespostaExtra> getPesquisaExtra() {
		if (pesquisaExtra == null) {
			pesquisaExtra = new ArrayList<PesquisaThomasControleRespostaExtra>();
		}
		return pesquisaExtra;
	}

	public void setPesquisaExtra(List<PesquisaThomasControleRespostaExtra> pesquisaExtra) {
		this.pesquisaExtra = pesquisaExtra;
	}

	@Override
	public String toString() {
		// Prints only the code and description, not the two lists.
		return "codigo:" + codigo +"\n" +
				"descricao:" + descricao +"\n";
	}

}
