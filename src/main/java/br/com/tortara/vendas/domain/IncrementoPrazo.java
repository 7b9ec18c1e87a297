/*
 * Holds one term-increment rule: a number of days, its two kind enums and a validity window given
 * by start and end dates. It only stores values and performs no checks itself.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoPrazo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoVencimento;

import java.util.Date;

public class IncrementoPrazo {
	
	private int codigo;
	/**
	 * Both window dates stay null until set and are kept as the very Date objects passed to the
	 * setters, so changing one of those objects later changes this rule too; nothing here compares
	 * start with end.
	 */
	private Date dataFimVigencia;
	private Date dataInicioVigencia;
	private int numeroDias;
	private TipoIncrementoPrazo tipoIncrementoPrazo;
	private TipoIncrementoVencimento tipoIncrementoVencimento;
	
	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public Date getDataInicioVigencia() {
		return dataInicioVigencia;
	}
	
	public void setDataInicioVigencia(Date dataInicioVigencia) {
		this.dataInicioVigencia = dataInicioVigencia;
	}
	
	public void setTipoIncrementoPrazo(TipoIncrementoPrazo tipoIncrementoPrazo) {
		this.tipoIncrementoPrazo = tipoIncrementoPrazo;
	}
	
	public Date getDataFimVigencia() {
		return dataFimVigencia;
	}
	
	public void setDataFimVigencia(Date dataFimVigencia) {
		this.dataFimVigencia = dataFimVigencia;
	}
	
	public int getNumeroDias() {
		return numeroDias;
	}
	
	public void setNumeroDias(int numeroDias) {
		this.numeroDias = numeroDias;
	}
	
	public TipoIncrementoPrazo getTipoIncrementoPrazo() {
		return tipoIncrementoPrazo;
	}
	
	public TipoIncrementoVencimento getTipoIncrementoVencimento() {
		return tipoIncrementoVencimento;
	}
	
	public void setTipoIncrementoVencimento(TipoIncrementoVencimento tipoIncrementoVencimento) {
		this.tipoIncrementoVencimento = tipoIncrementoVencimento;
	}
}
