/*
 * Holds a pair of values, a long initDate and a String initJson, set and read independently;
 * implementing Serializable lets both fields be written through Java serialization.
 */
package br.com.tortara.vendas.migracao.model;

import java.io.Serializable;

public class DiffValues implements Serializable {

	private long initDate;
	private String initJson;

	public long getInitDate() {
		return initDate;
	}

	public void setInitDate(long initDate) {
		this.initDate = initDate;
	}

	public String getInitJson() {
		return initJson;
	}

	public void setInitJson(String initJson) {
		this.initJson = initJson;
	}
}
