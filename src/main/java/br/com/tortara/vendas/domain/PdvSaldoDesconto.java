/*
 * Holds, for one codPdv, a delivery date together with valorNota and desconto amounts, with no
 * logic of its own.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;
import java.util.Date;

public class PdvSaldoDesconto {
	
	private int codPdv;
	private Date dataEntrega;
	/**
	 * BigDecimal fields start null until set, unlike codPdv, which starts at 0.
	 */
	private BigDecimal valorNota;
	private BigDecimal desconto;
	
	public int getCodPdv() {
		return codPdv;
	}
	
	public void setCodPdv(int codPdv) {
		this.codPdv = codPdv;
	}
	
	public Date getDataEntrega() {
		return dataEntrega;
	}
	
	public void setDataEntrega(Date dataEntrega) {
		this.dataEntrega = dataEntrega;
	}
	
	public BigDecimal getValorNota() {
		return valorNota;
	}
	
	public void setValorNota(BigDecimal valorNota) {
		this.valorNota = valorNota;
	}
	
	public BigDecimal getDesconto() {
		return desconto;
	}
	
	public void setDesconto(BigDecimal desconto) {
		this.desconto = desconto;
	}	
	
}
