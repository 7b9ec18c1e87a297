/*
 * Inserts into PermiteDescontoForaRota one flag per date, saying whether a discount off the route
 * is allowed, using ids from a class counter.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;

import java.util.Date;

public class DescontoForaRotaAlgDto extends DtoBase {

	public static final String INSERT_QUERY = "INSERT INTO PermiteDescontoForaRota " //
			+ "(_id, Data, PermiteDesconto) VALUES (?, ?, ?)";

	/**
	 * Starts at 1 and uses post-increment, so the first id is 1 and the counter then holds 2.
	 */
	private static int autoIncrement = 1;

	private int id;
	private Date data;
	private boolean permiteDesconto;

	public DescontoForaRotaAlgDto() {
		this.id = autoIncrement++;
	}

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {

		if (chave.equalsIgnoreCase("dtForaRota")) {
			this.data = Data.getDateValue(valor);
		} else if (chave.equalsIgnoreCase("bPermiteForaRota")) {
			this.permiteDesconto = getBooleanValue(valor);

		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public int getKey() {
		return this.id;
	}

	@Override
	public void carregar() {
		bind(1, this.id);
		bind(2, this.data);
		bind(3, this.permiteDesconto);
		// executeInsert(false) rethrows without logging, and nothing catches it here, so a failure
		// reaches the caller.
		executeInsert(false);
	}

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}

}
