/*
 * Holds one client's link to an IncrementoPrazo: the record code, the client code, the increment
 * code and a financial additional factor, plus the linked IncrementoPrazo object, which is created
 * on first read when none exists.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

public class ClienteIncrementoPrazo {

	private int codigo;

	private int codigoCliente;

	private int codigoIncrementoPrazo;

	private BigDecimal fatorAdicionalFinanceiro;

	private IncrementoPrazo incrementoPrazo;

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public int getCodigoIncrementoPrazo() {
		return codigoIncrementoPrazo;
	}

	public void setCodigoIncrementoPrazo(int codigoIncrementoPrazo) {
		this.codigoIncrementoPrazo = codigoIncrementoPrazo;
	}

	public int getCodigoCliente() {
		return codigoCliente;
	}

	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	public BigDecimal getFatorAdicionalFinanceiro() {
		return fatorAdicionalFinanceiro;
	}

	public void setFatorAdicionalFinanceiro(BigDecimal fatorAdicionalFinanceiro) {
		this.fatorAdicionalFinanceiro = fatorAdicionalFinanceiro;
	}

	public IncrementoPrazo getIncrementoPrazo() {
		// No setter exists for this field, so the first call creates an empty instance and every
		// later call returns that same object, which callers fill in through the returned
		// reference.
		if (incrementoPrazo == null)
			incrementoPrazo = new IncrementoPrazo();
		return incrementoPrazo;
	}

}
