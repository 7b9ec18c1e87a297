/*
 * Mutable record of a focus product: its code, short description, an optional objective value and
 * a flag saying whether it has an objective.
 */
package br.com.tortara.vendas.domain;

public class ProdutoFoco {

	private int codigo;
	private String descricaoResumida;
	/**
	 * Boxed, so it can be null. setValorObjetivo and setPossuiObjetivo are independent, and
	 * nothing keeps the value and the flag in step.
	 */
	private Integer valorObjetivo;
	private boolean possuiObjetivo;

	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public String getDescricaoResumida() {
		return descricaoResumida;
	}
	public void setDescricaoResumida(String descricaoResumida) {
		this.descricaoResumida = descricaoResumida;
	}
	public Integer getValorObjetivo() {
		return valorObjetivo;
	}
	public void setValorObjetivo(Integer valorObjetivo) {
		this.valorObjetivo = valorObjetivo;
	}
	public boolean isPossuiObjetivo() {
		return possuiObjetivo;
	}
	public void setPossuiObjetivo(boolean possuiObjetivo) {
		this.possuiObjetivo = possuiObjetivo;
	}



}
