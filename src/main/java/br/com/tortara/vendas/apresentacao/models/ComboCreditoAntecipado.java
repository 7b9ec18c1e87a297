/*
 * Groups a combo's code, description, sale quantity, a flag, a BigDecimal value and its list of
 * ProdutoCombo items. Only the item list has any behaviour: it is created the first time it is
 * read.
 */
package br.com.tortara.vendas.apresentacao.models;

import br.com.tortara.vendas.domain.ProdutoCombo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ComboCreditoAntecipado {

	private int codigoCombo;
	private String descricao;
	private int quantidadeVenda;
	private boolean creditoAntecipadoOutrasEmbalagens;
	private BigDecimal valor;
	private List<ProdutoCombo> itensCombo;

	public int getCodigoCombo() {
		return codigoCombo;
	}

	public void setCodigoCombo(int codigoCombo) {
		this.codigoCombo = codigoCombo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public int getQuantidadeVenda() {
		return quantidadeVenda;
	}

	public void setQuantidadeVenda(int quantidadeVenda) {
		this.quantidadeVenda = quantidadeVenda;
	}

	public boolean isCreditoAntecipadoOutrasEmbalagens() {
		return creditoAntecipadoOutrasEmbalagens;
	}

	public void setCreditoAntecipadoOutrasEmbalagens(
			boolean creditoAntecipadoOutrasEmbalagens) {
		this.creditoAntecipadoOutrasEmbalagens = creditoAntecipadoOutrasEmbalagens;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * Never returns null. A missing list is replaced by a new empty ArrayList that stays in the
	 * field, so callers can add items straight to the returned list. After setItensCombo(null),
	 * the next call starts a fresh empty list, and a list passed to the setter is kept by
	 * reference.
	 */
	public List<ProdutoCombo> getItensCombo() {
		if (itensCombo == null) {
			itensCombo = new ArrayList<ProdutoCombo>();
		}
		return itensCombo;
	}

	public void setItensCombo(List<ProdutoCombo> itensCombo) {
		this.itensCombo = itensCombo;
	}

}
