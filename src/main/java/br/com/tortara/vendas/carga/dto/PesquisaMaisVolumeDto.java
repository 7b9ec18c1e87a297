/*
 * Builds a PesquisaMaisVolume row that links a client, a market program and a question number from
 * key/value pairs. It then inserts the row with the three values bound in column order. Insert
 * failures are logged as warnings with the full SQL instead of being thrown.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class PesquisaMaisVolumeDto extends DtoBase {
	public static final String INSERT_QUERY = "INSERT INTO PesquisaMaisVolume (CodigoCliente, ProgramaMercado, NumeroPergunta) "
			+ "VALUES (?, ?, ?)";

	private static int autoIncrement = 0;

	/**
	 * Taken from the class-wide counter when the object is built, and returned by getKey, but
	 * never inserted as a column.
	 */
	private int codigo = ++autoIncrement;
	/**
	 * A primitive int, so if nCliente never arrives the row gets 0, while the two Integer fields
	 * stay null.
	 */
	private int codigoCliente;
	private Integer programaMercado;
	private Integer numeroPergunta;

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		if (chave.equalsIgnoreCase("nCliente")) {
			codigoCliente = getIntValue(valor);

		} else if (chave.equalsIgnoreCase("nProgramaMercado")) {
			programaMercado = getIntValue(valor);

		} else if (chave.equalsIgnoreCase("nPergunta")) {
			numeroPergunta = getIntValue(valor);

		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, codigoCliente);
		bind(2, programaMercado);
		bind(3, numeroPergunta);

		try {
			executeInsert(false);
		} catch (Exception e) {
			Log.w("Pesquisa mais volume",
					"Erro ao criar pesquisa mais volume: " + getSqlInsertCompleto() + " | " + e.getMessage());
		}
	}

	@Override
	public int getKey() {
		return codigo;
	}

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}
