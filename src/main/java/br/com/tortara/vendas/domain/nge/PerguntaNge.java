/*
 * Question with a fixed code, text and multiple-choice flag, a changeable code for the preceding
 * question, and an option list created empty in the constructor. addOpcao appends to that list
 * through getOpcoes, and getOpcoes hands back the same list object, so changes made through it
 * show in the question and in toString.
 */
package br.com.tortara.vendas.domain.nge;

import java.util.ArrayList;
import java.util.List;

public final class PerguntaNge {

	private final int codigo;

	private final String texto;

	private final boolean multiplaEscolha;

	/**
	 * Not final: setCodigoPerguntaAnterior can replace it after construction.
	 */
	private int codigoPerguntaAnterior;

	private final List<OpcaoRespostaNge> opcoes;

	public PerguntaNge(int codigo, String texto, boolean multiplaEscolha, int codigoPerguntaAnterior) {
		this.codigo = codigo;
		this.texto = texto;
		this.multiplaEscolha = multiplaEscolha;
		this.codigoPerguntaAnterior = codigoPerguntaAnterior;
		opcoes = new ArrayList<>();
	}

	/**
	 * Stores 0 as the previous-question code when none is given.
	 */
	public PerguntaNge(int codigo, String texto, boolean multiplaEscolha) {
		this(codigo, texto, multiplaEscolha, 0);
	}

	public int getCodigo() {
		return codigo;
	}

	public String getTexto() {
		return texto;
	}

	public boolean isMultiplaEscolha() {
		return multiplaEscolha;
	}

	public int getCodigoPerguntaAnterior() {
		return codigoPerguntaAnterior;
	}

	public void addOpcao(OpcaoRespostaNge nge) {
		getOpcoes().add(nge);
	}

	public List<OpcaoRespostaNge> getOpcoes() {
		return opcoes;
	}

	@Override
	public String toString() {
		return "PerguntaNge [codigo=" + codigo + ", texto=" + texto + ", multiplaEscolha=" + multiplaEscolha
				+ ", codigoPerguntaAnterior=" + getCodigoPerguntaAnterior() + ", opcoes=" + opcoes + "]";
	}

	public void setCodigoPerguntaAnterior(int codigoPerguntaAnterior) {
		this.codigoPerguntaAnterior = codigoPerguntaAnterior;
	}

}
