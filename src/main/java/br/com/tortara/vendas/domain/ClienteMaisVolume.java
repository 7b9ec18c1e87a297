/*
 * Holds one client volume bonus row built from a database Cursor whose columns must come in a
 * fixed order; setters allow changes after loading.
 */
package br.com.tortara.vendas.domain;

import android.database.Cursor;

import java.math.BigDecimal;
import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class ClienteMaisVolume {

	/**
	 * Columns are read by position: 0 client code, 1 reference date as epoch milliseconds, 2
	 * description, and 3 and 4 bonus received and bonus total stored as text; the cursor must
	 * already be on a row.
	 */
	public ClienteMaisVolume(Cursor cursor) {
		this.codigoCliente = cursor.getInt(0);
		this.dataReferencia = new Date(cursor.getLong(1));
		this.descricao = cursor.getString(2);
		String bonusRecebido = cursor.getString(3);
		// Null text stays null rather than becoming zero, "12.50" becomes 12.50, and non-numeric
		// text makes the BigDecimal constructor throw NumberFormatException.
		this.bonusRecebido = bonusRecebido == null ? null : new BigDecimal(bonusRecebido);
		String bonusTotal = cursor.getString(4);
		this.bonusTotal = bonusTotal == null ? null : new BigDecimal(bonusTotal);
	}

	private int codigoCliente;

	private Date dataReferencia;

	private String descricao;

	private BigDecimal bonusRecebido;
	
	private BigDecimal bonusTotal;

	public int getCodigoCliente() {
		return codigoCliente;
	}

	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	public Date getDataReferencia() {
		return dataReferencia;
	}

	public void setDataReferencia(Date dataReferencia) {
		this.dataReferencia = dataReferencia;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public BigDecimal getBonusRecebido() {
		return this.bonusRecebido;
	}

	public void setBonusRecebido(BigDecimal bonusRecebido) {
		this.bonusRecebido = bonusRecebido;
	}

	public BigDecimal getBonusTotal() {
		return bonusTotal;
	}

	public void setBonusTotal(BigDecimal bonusTotal) {
		this.bonusTotal = bonusTotal;
	}
	
}
