/*
 * Carries one day's audit tallies for a date: equipment read and PDVs audited with giro OK or giro
 * zero, all set in the constructor and changeable later.
 */
package br.com.tortara.vendas.domain;

import java.util.Date;

public class InfoAuditoriaComodatoNoDia {
	private int qtdeEquipamentosLidos;
	private int qtdePdvAuditadoGiroZero;
	private int qtdePdvAuditadoGiroOk;
	private Date data;
	/**
	 * Arguments come as read count, OK count, zero count, date, which swaps the OK and zero counts
	 * relative to the field order above, so callers must pass OK before zero.
	 */
	public InfoAuditoriaComodatoNoDia(int qtdeEquipamentosLidos,
			int qtdePdvAuditadoGiroOk,
			int qtdePdvAuditadoGiroZero, Date data) {
		super();
		this.qtdeEquipamentosLidos = qtdeEquipamentosLidos;
		this.qtdePdvAuditadoGiroZero = qtdePdvAuditadoGiroZero;
		this.qtdePdvAuditadoGiroOk = qtdePdvAuditadoGiroOk;
		this.data = data;
	}
	public int getQtdePdvAuditadoGiroOk() {
		return qtdePdvAuditadoGiroOk;
	}
	public void setQtdePdvAuditadoGiroOk(int qtdePdvAuditadoGiroOk) {
		this.qtdePdvAuditadoGiroOk = qtdePdvAuditadoGiroOk;
	}
	public int getQtdePdvAuditadoGiroZero() {
		return qtdePdvAuditadoGiroZero;
	}
	public void setQtdePdvAuditadoGiroZero(int qtdePdvAuditadoGiroZero) {
		this.qtdePdvAuditadoGiroZero = qtdePdvAuditadoGiroZero;
	}
	public int getQtdeEquipamentosLidos() {
		return qtdeEquipamentosLidos;
	}
	public void setQtdeEquipamentosLidos(int qtdeEquipamentosLidos) {
		this.qtdeEquipamentosLidos = qtdeEquipamentosLidos;
	}
	public Date getData() {
		return data;
	}
	public void setData(Date data) {
		this.data = data;
	}
	
	
}
