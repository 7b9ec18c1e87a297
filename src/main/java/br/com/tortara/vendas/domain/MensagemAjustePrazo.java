/*
 * Pairs a client code with the text of a term-adjustment message; both are plain values with no
 * checks.
 */
package br.com.tortara.vendas.domain;

public class MensagemAjustePrazo {
	
    private int codCliente;
	private String descricaoMsg;

	public int getCodCliente() {
		return codCliente;
	}
	public void setCodCliente(int codCliente) {
		this.codCliente = codCliente;
	}
	public String getDescricaoMsg() {
		return descricaoMsg;
	}
	public void setDescricaoMsg(String descricaoMsg) {
		this.descricaoMsg = descricaoMsg;
	}	
}
