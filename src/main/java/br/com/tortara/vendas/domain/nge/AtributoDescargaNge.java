/*
 * Immutable pair of an integer id and a nullable Boolean flag; getters return both fields and
 * toString prints them for logging.
 */
package br.com.tortara.vendas.domain.nge;

public final class AtributoDescargaNge {

	private final int id;

	private final Boolean atribuido;

	public AtributoDescargaNge(int id, Boolean atribuido) {
		this.id = id;
		this.atribuido = atribuido;
	}

	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		return "AtributoDescargaNge [id=" + id + ", atribuido=" + atribuido + "]";
	}
	
	public Boolean isAtribuido() {
		return atribuido;
	}

}
