package br.com.tortara.vendas.domain;

/**
 * Inherits equals, so codigoCliente and the two "realizada" flags play no part in it. Logs for
 * different clients with the same codigoPreCritica, bloqueia and descricao compare equal.
 */
public class PreCriticaComodatoLog extends PreCriticaComodato {
	private int codigoCliente;
	private boolean atualizacaoCadastralRealizada;
	private boolean negociacaoRealizada;

	public boolean isNegociacaoRealizada() {
		return negociacaoRealizada;
	}

	public void setNegociacaoRealizada(boolean negociacaoRealizada) {
		this.negociacaoRealizada = negociacaoRealizada;
	}

	public boolean isAtualizacaoCadastralRealizada() {
		return atualizacaoCadastralRealizada;
	}

	public void setAtualizacaoCadastralRealizada(boolean atualizacaoCadastralRealizada) {
		this.atualizacaoCadastralRealizada = atualizacaoCadastralRealizada;
	}

	public int getCodigoCliente() {
		return codigoCliente;
	}

	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

}
