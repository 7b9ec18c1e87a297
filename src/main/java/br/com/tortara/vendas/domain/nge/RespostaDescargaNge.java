/*
 * Immutable pair of a question code and an option code, both set by the constructor and read back
 * through getters; toString prints both.
 */
package br.com.tortara.vendas.domain.nge;

public final class RespostaDescargaNge {

	private final int codigoPergunta;
	
	private final int codigoOpcao;
	
	@Override
	public String toString() {
		return "RespostaDescargaNge [codigoPergunta=" + codigoPergunta + ", codigoOpcao=" + codigoOpcao + "]";
	}

	public RespostaDescargaNge(int codigoPergunta, int codigoOpcao) {
		this.codigoPergunta = codigoPergunta;
		this.codigoOpcao = codigoOpcao;
	}

	public int getCodigoPergunta() {
		return codigoPergunta;
	}

	public int getCodigoOpcao() {
		return codigoOpcao;
	}

}
