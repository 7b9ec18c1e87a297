/*
 * Maps each reason for charging the full advance credit to a fixed integer code, 1 or 2, read
 * through getCodigo.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

public enum MotivoCobrancaTotalCreditoAntecipado {
	QUANTIDADE_MINIMA(1),
	MULTIMARCA(2);

	private int codigo;

	MotivoCobrancaTotalCreditoAntecipado(int codigo) {
		this.codigo = codigo;
	}

	public int getCodigo() {
		return codigo;
	}

}
