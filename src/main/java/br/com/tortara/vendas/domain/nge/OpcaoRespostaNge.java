/*
 * Answer option with a fixed code and text and a selected flag that can be marked and unmarked
 * after construction.
 */
package br.com.tortara.vendas.domain.nge;

public final class OpcaoRespostaNge {

	private final int codigo;

	private final String texto;

	/**
	 * The only non-final field, changed through setSelecionada.
	 */
	private boolean selecionada;

	/**
	 * Starts unselected by passing false to the three-argument constructor.
	 */
	public OpcaoRespostaNge(int codigo, String texto) {
		this(codigo, texto, false);
	}

	public OpcaoRespostaNge(int codigo, String texto, boolean selecionada) {
		this.codigo = codigo;
		this.texto = texto;
		this.selecionada = selecionada;
	}

	public int getCodigo() {
		return codigo;
	}

	public String getTexto() {
		return texto;
	}

	public boolean isSelecionada() {
		return selecionada;
	}

	public void setSelecionada(boolean selecionada) {
		this.selecionada = selecionada;
	}

	@Override
	public String toString() {
		return "OpcaoRespostaNge [codigo=" + codigo + ", texto=" + texto + ", selecionada=" + isSelecionada() + "]";
	}

}
