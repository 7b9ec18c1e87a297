/*
 * Holds what a single dashboard item needs: a title, a progress percentage and three value slots,
 * each slot paired with a caption and a flag saying whether the number is whole. Fields are
 * independent and set one at a time through setters. Nothing here formats, rounds or checks the
 * values, so whatever reads the item decides how the flags are applied. Numeric fields start at
 * BigDecimal.ZERO, so a new item can be read without null checks.
 */
package br.com.tortara.vendas.migracao.model;

import java.math.BigDecimal;

public class DashboardItem {

	private String titulo;
	/**
	 * Defaults to zero, but the setter accepts null and replaces that default, so a reader that
	 * relied on the zero would then see null.
	 */
	private BigDecimal porcentagemProgresso = BigDecimal.ZERO;
	
	private BigDecimal primeiroValor = BigDecimal.ZERO;
	private String primeiraLegenda;
	/**
	 * Only this per-slot flag describes the value; the BigDecimal keeps whatever scale it was
	 * given, so 5.00 stays 5.00 whether this is true or false.
	 */
	private boolean primeiroValorTipoInteiro = false;

	private BigDecimal segundoValor = BigDecimal.ZERO;
	private String segundaLegenda;
	private boolean segundoValorTipoInteiro = false;

	private BigDecimal terceiroValor = BigDecimal.ZERO;
	private String terceiraLegenda;
	private boolean terceiroValorTipoInteiro = false;
	/**
	 * Unlike the other boolean fields, these two start true, so a new item reports its third value
	 * as a percentage and as visible until a setter changes that.
	 */
	private boolean terceiroValorPorcentagem = true;
	private boolean visualizarTerceiroValor = true;

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public BigDecimal getPorcentagemProgresso() {
		return porcentagemProgresso;
	}

	public void setPorcentagemProgresso(BigDecimal porcentagemProgresso) {
		this.porcentagemProgresso = porcentagemProgresso;
	}

	public BigDecimal getPrimeiroValor() {
		return primeiroValor;
	}

	public void setPrimeiroValor(BigDecimal primeiroValor) {
		this.primeiroValor = primeiroValor;
	}

	public String getPrimeiraLegenda() {
		return primeiraLegenda;
	}

	public void setPrimeiraLegenda(String primeiraLegenda) {
		this.primeiraLegenda = primeiraLegenda;
	}

	public boolean isPrimeiroValorTipoInteiro() {
		return primeiroValorTipoInteiro;
	}

	public void setPrimeiroValorTipoInteiro(boolean primeiroValorTipoInteiro) {
		this.primeiroValorTipoInteiro = primeiroValorTipoInteiro;
	}

	public BigDecimal getSegundoValor() {
		return segundoValor;
	}

	public void setSegundoValor(BigDecimal segundoValor) {
		this.segundoValor = segundoValor;
	}

	public String getSegundaLegenda() {
		return segundaLegenda;
	}

	public void setSegundaLegenda(String segundaLegenda) {
		this.segundaLegenda = segundaLegenda;
	}

	public boolean isSegundoValorTipoInteiro() {
		return segundoValorTipoInteiro;
	}

	public void setSegundoValorTipoInteiro(boolean segundoValorTipoInteiro) {
		this.segundoValorTipoInteiro = segundoValorTipoInteiro;
	}

	public BigDecimal getTerceiroValor() {
		return terceiroValor;
	}

	public void setTerceiroValor(BigDecimal terceiroValor) {
		this.terceiroValor = terceiroValor;
	}

	public String getTerceiraLegenda() {
		return terceiraLegenda;
	}

	public void setTerceiraLegenda(String terceiraLegenda) {
		this.terceiraLegenda = terceiraLegenda;
	}

	public boolean isVisualizarTerceiroValor() {
		return visualizarTerceiroValor;
	}

	public void setVisualizarTerceiroValor(boolean visualizarTerceiroValor) {
		this.visualizarTerceiroValor = visualizarTerceiroValor;
	}

	public boolean isTerceiroValorTipoInteiro() {
		return terceiroValorTipoInteiro;
	}

	public void setTerceiroValorTipoInteiro(boolean terceiroValorTipoInteiro) {
		this.terceiroValorTipoInteiro = terceiroValorTipoInteiro;
	}

	public boolean isTerceiroValorPorcentagem() {
		return terceiroValorPorcentagem;
	}

	public void setTerceiroValorPorcentagem(boolean terceiroValorPorcentagem) {
		this.terceiroValorPorcentagem = terceiroValorPorcentagem;
	}
}
