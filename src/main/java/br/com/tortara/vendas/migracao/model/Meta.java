/*
 * Keeps per-product target and actual figures with monthly variants, a score, two flags and a
 * suggested weekday string, all as independent fields with plain accessors and no logic.
 */
package br.com.tortara.vendas.migracao.model;

import java.math.BigDecimal;

public class Meta {
	/**
	 * Integer rather than int, so an unset product reads as null, and unboxing it into an int
	 * throws NullPointerException.
	 */
	private Integer codigoProduto;
	private BigDecimal meta;
	/**
	 * All BigDecimal fields start null, not zero, so sums or comparisons over them need a null
	 * check first.
	 */
	private BigDecimal metaMes;
	private BigDecimal real;
	private BigDecimal realMes;
	private boolean rotaAtual;
	private boolean metaDia;
	private BigDecimal pontuacao;
	/**
	 * Free text; nothing restricts it to valid weekday names.
	 */
	private String diaSemanaSugestao;

	public Integer getCodigoProduto() {
		return codigoProduto;
	}

	public void setCodigoProduto(Integer codigoProduto) {
		this.codigoProduto = codigoProduto;
	}

	public BigDecimal getPontuacao() {
		return pontuacao;
	}

	public void setPontuacao(BigDecimal pontuacao) {
		this.pontuacao = pontuacao;
	}

	public BigDecimal getMeta() {
		return meta;
	}

	public void setMeta(BigDecimal meta) {
		this.meta = meta;
	}

	public BigDecimal getMetaMes() {
		return metaMes;
	}

	public void setMetaMes(BigDecimal metaMes) {
		this.metaMes = metaMes;
	}

	public BigDecimal getReal() {
		return real;
	}

	public void setReal(BigDecimal real) {
		this.real = real;
	}

	public BigDecimal getRealMes() {
		return realMes;
	}

	public void setRealMes(BigDecimal realMes) {
		this.realMes = realMes;
	}

	public boolean isRotaAtual() {
		return rotaAtual;
	}

	public void setRotaAtual(boolean rotaAtual) {
		this.rotaAtual = rotaAtual;
	}

	public boolean isMetaDia() {
		return metaDia;
	}

	public void setMetaDia(boolean metaDia) {
		this.metaDia = metaDia;
	}

	public String getDiaSemanaSugestao() {
		return diaSemanaSugestao;
	}

	public void setDiaSemanaSugestao(String diaSemanaSugestao) {
		this.diaSemanaSugestao = diaSemanaSugestao;
	}
}
