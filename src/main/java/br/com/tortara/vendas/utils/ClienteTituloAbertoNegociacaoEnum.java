/*
 * Pairs each negotiation state with the integer stored for it and a display label, and turns a
 * stored integer back into a state through getByCodigo.
 */
package br.com.tortara.vendas.utils;

/**
 * Situacao de negociacao de um titulo em aberto (coluna Negociacao). Codigo maior que zero indica
 * titulo negociado.
 */
public enum ClienteTituloAbertoNegociacaoEnum {

	NAO_NEGOCIADO(0, "Não negociado"),
	NEGOCIADO(1, "Negociado");

	private final int codigo;
	private final String descricao;

	ClienteTituloAbertoNegociacaoEnum(int codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public int getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Null or an unknown code gives null.
	 */
	public static ClienteTituloAbertoNegociacaoEnum getByCodigo(Integer codigo) {
		if (codigo == null) {
			return null;
		}
		for (ClienteTituloAbertoNegociacaoEnum negociacao : values()) {
			// The Integer is unboxed for this comparison, so only 0 and 1 match: 1 gives
			// NEGOCIADO, while 2 falls through to null.
			if (negociacao.codigo == codigo) {
				return negociacao;
			}
		}
		return null;
	}
}
