/*
 * Holds one question of an execution survey: its number, its text, the answer recorded as a string
 * and an integer segment type, each read and written through a getter and setter pair with no
 * checks.
 */
package br.com.tortara.vendas.domain;

public final class PerguntaExecucao {

	private int id;

	private int numeroPergunta;

	private String resposta;

	// Descrição da pergunta a ser feita
	private String pergunta;

	private int tipoSegmento;

	public String getPergunta() {
		return pergunta;
	}

	public void setPergunta(String pergunta) {
		this.pergunta = pergunta;
	}

	public int getTipoSegmento() {
		return tipoSegmento;
	}

	public void setTipoSegmento(int tipoSegmento) {
		this.tipoSegmento = tipoSegmento;
	}

	public int getNumeroPergunta() {
		return numeroPergunta;
	}

	public void setNumeroPergunta(int numeroPergunta) {
		this.numeroPergunta = numeroPergunta;
	}

	public String getResposta() {
		return resposta;
	}

	/**
	 * The answer is kept as plain text whatever the question asks for; no conversion or validation
	 * happens here.
	 */
	public void setResposta(String resposta) {
		this.resposta = resposta;
	}
}
