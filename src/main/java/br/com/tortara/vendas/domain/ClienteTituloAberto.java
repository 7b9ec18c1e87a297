/*
 * Holds one open title of a client, identified by company, branch, title number and installment
 * number, with issue and due dates, its value and figures such as days overdue, fine, interest and
 * corrected value. Flags for request, validation and selection, and a negotiation enum, sit beside
 * the data and are set only by callers; nothing in the class computes or cross-checks any of them.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.utils.ClienteTituloAbertoNegociacaoEnum;

import java.math.BigDecimal;
import java.util.Date;

public class ClienteTituloAberto {

	private int codigoCliente;

	private int empresaTitulo;

	private int filialTitulo;

	private int numeroParcela;

	private int numeroTitulo;

	private Date dataEmissao;

	private Date dataVencimento;

	private BigDecimal valor;

	/**
	 * Starts false, as the other boolean fields do by default, and changes only through
	 * setSolicitado.
	 */
	private boolean solicitado = false;

	private boolean validaTitulo;

	/**
	 * The boxed fields (Integer, Double) stay null when never set, unlike the int diasVencido,
	 * which starts at 0, so callers unboxing them must check for null first.
	 */
	private Integer diasInadimplencia;

	private Double valorMaxVenda;

	private int diasVencido;

	private BigDecimal valorMulta;

	/**
	 * tarifaBancaria is a Double while fine, interest and corrected value are BigDecimal, so
	 * arithmetic mixing them needs a conversion first.
	 */
	private Double tarifaBancaria;

	private BigDecimal valorJuros;

	private BigDecimal valorTituloCorrigido;

	/**
	 * selected is kept apart from solicitado; the class holds no rule linking the two.
	 */
	private boolean selected;

	/**
	 * Null until setNegociacao is called.
	 */
	private ClienteTituloAbertoNegociacaoEnum negociacao;

	public ClienteTituloAbertoNegociacaoEnum getNegociacao() {
		return negociacao;
	}

	public void setNegociacao(ClienteTituloAbertoNegociacaoEnum negociacao) {
		this.negociacao = negociacao;
	}

	public Double getValorMaxVenda() {
		return valorMaxVenda;
	}

	public void setValorMaxVenda(Double valorMaxVenda) {
		this.valorMaxVenda = valorMaxVenda;
	}

	public Integer getDiasInadimplencia() {
		return diasInadimplencia;
	}

	public void setDiasInadimplencia(Integer diasInadimplencia) {
		this.diasInadimplencia = diasInadimplencia;
	}

	public int getCodigoCliente() {
		return codigoCliente;
	}

	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	public int getEmpresaTitulo() {
		return empresaTitulo;
	}

	public void setEmpresaTitulo(int empresaTitulo) {
		this.empresaTitulo = empresaTitulo;
	}

	public int getFilialTitulo() {
		return filialTitulo;
	}

	public void setFilialTitulo(int filialTitulo) {
		this.filialTitulo = filialTitulo;
	}

	public int getNumeroParcela() {
		return numeroParcela;
	}

	public void setNumeroParcela(int numeroParcela) {
		this.numeroParcela = numeroParcela;
	}

	public int getNumeroTitulo() {
		return numeroTitulo;
	}

	public void setNumeroTitulo(int numeroTitulo) {
		this.numeroTitulo = numeroTitulo;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public boolean isSolicitado() {
		return solicitado;
	}

	public void setSolicitado(boolean solicitado) {
		this.solicitado = solicitado;
	}

	public Double getTarifaBancaria() {
		return tarifaBancaria;
	}

	public void setTarifaBancaria(Double tarifaBancaria) {
		this.tarifaBancaria = tarifaBancaria;
	}

	public BigDecimal getValorTituloCorrigido() {
		return valorTituloCorrigido;
	}

	public void setValorTituloCorrigido(BigDecimal valorTituloCorrigido) {
		this.valorTituloCorrigido = valorTituloCorrigido;
	}

	public BigDecimal getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(BigDecimal valorJuros) {
		this.valorJuros = valorJuros;
	}

	@Override
	public String toString() {
		// Only the identifying fields, dates, value and solicitado are printed; the computed
		// amounts, the other flags and negociacao are left out.
		return "ClienteTituloAberto [codigoCliente=" + codigoCliente + ", empresaTitulo=" + empresaTitulo
				+ ", filialTitulo=" + filialTitulo + ", numeroParcela=" + numeroParcela + ", numeroTitulo="
				+ numeroTitulo + ", dataEmissao=" + dataEmissao + ", dataVencimento=" + dataVencimento + ", valor="
				+ valor + ", solicitado=" + solicitado + "]";
	}

	public void setValidaTitulo(boolean validaTitulo) {
		this.validaTitulo = validaTitulo;
	}

	public boolean isValidaTitulo() {
		return validaTitulo;
	}

	public int getDiasVencido() {
		return diasVencido;
	}

	public void setDiasVencido(int diasVencido) {
		this.diasVencido = diasVencido;
	}

	public BigDecimal getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(BigDecimal valorMulta) {
		this.valorMulta = valorMulta;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
