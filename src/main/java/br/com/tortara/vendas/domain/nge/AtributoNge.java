/*
 * Immutable value holding an integer id, two strings and a Boolean flag, each set once by the
 * constructor; getters expose each field and toString prints all four.
 */
package br.com.tortara.vendas.domain.nge;

public final class AtributoNge {

	private final int id;
	
	private final String texto;
	
	private final String pergunta;
	
	/**
	 * Boxed, so it can hold null as a third state besides true and false; unboxing a null result
	 * of isAtribuido throws NullPointerException.
	 */
	private final Boolean atribuido;

	@Override
	public String toString() {
		return "AtributoNge [id=" + id + ", texto=" + texto + ", pergunta=" + pergunta + ", atribuido=" + atribuido
				+ "]";
	}

	public AtributoNge(int id, String texto, String pergunta, Boolean atribuido) {
		this.id = id;
		this.texto = texto;
		this.pergunta = pergunta;
		this.atribuido = atribuido;
	}

	public int getId() {
		return id;
	}

	public String getTexto() {
		return texto;
	}

	public String getPergunta() {
		return pergunta;
	}

	public Boolean isAtribuido() {
		return atribuido;
	}

}
