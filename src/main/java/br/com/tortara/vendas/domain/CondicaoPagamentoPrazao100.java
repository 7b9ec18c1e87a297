/*
 * Plain holder for a payment condition: its code, installment count, an adf factor as BigDecimal
 * and a description, with no checks on any value.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

public class CondicaoPagamentoPrazao100 {
	private int codigoCondPagto;

	/**
	 * Defaults to 0 when never set; nothing here keeps it positive.
	 */
	private int parcelas;

	private BigDecimal fatorAdf;

	private String descricao;

	public int getCodigoCondPagto() {
		return codigoCondPagto;
	}

	public void setCodigoCondPagto(int codigoCondPagto) {
		this.codigoCondPagto = codigoCondPagto;
	}

	public int getParcelas() {
		return parcelas;
	}

	public void setParcelas(int parcelas) {
		this.parcelas = parcelas;
	}

	public BigDecimal getFatorAdf() {
		return fatorAdf;
	}

	public void setFatorAdf(BigDecimal fatorAdf) {
		this.fatorAdf = fatorAdf;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
