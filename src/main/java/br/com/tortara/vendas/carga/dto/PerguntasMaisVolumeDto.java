/*
 * Turns key/value pairs that describe a question into one row of the PerguntasMaisVolume table.
 * The caller passes each pair to trySetChaveValor, which matches the key case-insensitively and
 * stores the converted value in the matching field. carregar then binds those six fields to the
 * INSERT_QUERY placeholders in column order and runs the insert, logging a warning with the full
 * SQL instead of throwing when it fails. getKey returns a per-instance sequence number, not any
 * loaded value.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class PerguntasMaisVolumeDto extends DtoBase {
	public static final String INSERT_QUERY = "INSERT INTO PerguntasMaisVolume "
			+ "(NumeroPergunta, Pergunta, ProgramaMercado, ValorResposta, ValorLimiteMinimoTotal, ValorLimiteMaximoTotal) "
			+ "VALUES (?, ?, ?, ?, ?, ?)";

	private Integer programaMercado;
	private Integer valorResposta;
	private Integer valorLimiteMinTotal;
	private Integer valorLimiteMaxTotal;
	private String pergunta;
	private Integer codigoPergunta;
	/**
	 * Every instance of this class shares this counter, and nothing here resets it, so each new
	 * object takes the next number: the first gets 1, the second 2, and so on while the class
	 * stays loaded.
	 */
	private static int autoIncrement = 0;
	private int codigo = ++autoIncrement;

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		if (chave.equalsIgnoreCase("nPergunta")) {
			codigoPergunta = getIntValue(valor);

		} else if (chave.equalsIgnoreCase("sPergunta")) {
			pergunta = valor;

		} else if (chave.equalsIgnoreCase("nProgramaMercado")) {
			programaMercado = getIntValue(valor);

		} else if (chave.equalsIgnoreCase("nVlResposta")) {
			valorResposta = getIntValue(valor);

		} else if (chave.equalsIgnoreCase("nVlLimiteMinTotal")) {
			valorLimiteMinTotal = getIntValue(valor);

		} else if (chave.equalsIgnoreCase("nVlLimiteMaxTotal")) {
			valorLimiteMaxTotal = getIntValue(valor);

		} else {
			// An unknown key leaves the object unchanged and reports that the pair was not taken,
			// so the caller can tell it was ignored.
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, codigoPergunta);
		bind(2, pergunta);
		bind(3, programaMercado);
		bind(4, valorResposta);
		bind(5, valorLimiteMinTotal);
		bind(6, valorLimiteMaxTotal);

		try {
			executeInsert(false);
		} catch (Exception e) {
			Log.w("Pergunta mais volume",
					"Erro ao criar pergunta mais volume: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
