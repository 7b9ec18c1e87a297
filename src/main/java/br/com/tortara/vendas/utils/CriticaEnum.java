/*
 * Holds fixed integer codes read back through getCodigo; there is no lookup from a code to a
 * constant.
 */
package br.com.tortara.vendas.utils;

/**
 * Codigos (Critica._id) das criticas consultadas diretamente pelo aplicativo.
 */
public enum CriticaEnum {

	ESTOURO_LIMITE_CREDITO_ESPECIE(1),
	ESTOURO_LIMITE_CREDITO_PERCENTUAL(2);

	private final int codigo;

	CriticaEnum(int codigo) {
		this.codigo = codigo;
	}

	public int getCodigo() {
		return codigo;
	}
}
