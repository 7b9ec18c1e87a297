/*
 * Immutable rule that pairs a question code and a lower and an upper limit with a destination
 * code, plus its own code; the constructor sets every field once and the getters only read them
 * back.
 */
package br.com.tortara.vendas.domain.nge;

public final class DirecionamentoNge {

	private final int codigoDirecionamento;
	
	private final int codigoPergunta;
	
	private final int limiteInferior;
	
	private final int limiteSuperior;
	
	private final int destino;
	
	public DirecionamentoNge(int codigoDirecionamento, int codigoPergunta, int limiteInferior, int limiteSuperior,
			int destino) {
		this.codigoDirecionamento = codigoDirecionamento;
		this.codigoPergunta = codigoPergunta;
		this.limiteInferior = limiteInferior;
		this.limiteSuperior = limiteSuperior;
		this.destino = destino;
	}

	public int getCodigoDirecionamento() {
		return codigoDirecionamento;
	}

	public int getCodigoPergunta() {
		return codigoPergunta;
	}

	public int getLimiteInferior() {
		return limiteInferior;
	}

	public int getLimiteSuperior() {
		return limiteSuperior;
	}

	public int getDestino() {
		return destino;
	}
	
	/**
	 * Any negative destino counts as ending: -1 gives true, while 0 and 5 both give false.
	 */
	public boolean isEncerraPesquisa() {
		return destino < 0;
	}

}
