/*
 * Segment with a fixed id and description that holds a list of AtributoNge, starting empty and
 * growing through addAtributo.
 */
package br.com.tortara.vendas.domain.nge;

import java.util.ArrayList;
import java.util.List;

public final class SegmentoNge {

	private final int id;
	
	private final String descricao;
	
	private final List<AtributoNge> atributos;

	@Override
	public String toString() {
		return "SegmentoNge [id=" + id + ", descricao=" + descricao + ", atributos=" + atributos + "]";
	}

	public SegmentoNge(int id, String descricao) {
		this.id = id;
		this.descricao = descricao;
		atributos = new ArrayList<>();
	}

	public int getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Returns the internal list itself, so callers can add or remove attributes without going
	 * through addAtributo.
	 */
	public List<AtributoNge> getAtributos() {
		return atributos;
	}

	public void addAtributo(AtributoNge nge) {
		atributos.add(nge);
		
	}
	
	
}
