/*
 * Stores a past answer to a client's survey question in PesquisaThomasHistorico: survey, pillar,
 * client, question, product, date of the last answer and the answer text. Keys match
 * case-insensitively; the date goes through Data.getDateValue and the answer is kept as raw text.
 * carregar binds the seven columns in order and logs a warning with the full SQL when the insert
 * fails. The id from the class-wide counter is returned by getKey but is not one of the inserted
 * columns.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.util.Date;

public class PesquisaThomasHistoricoDto extends DtoBase {
	public static final String INSERT_QUERY = "INSERT INTO PesquisaThomasHistorico ( CodigoPesquisa, CodigoPilar, CodigoCliente, CodigoPergunta, CodigoProdutoThomas, "
			+ " DataUltimaResposta, ValorResposta) VALUES (?, ?, ?, ?, ?, ?, ?)";

	private static int autoIncrement = 0;
	private int id = ++autoIncrement;
	private int codigoPesquisa;
	private int codigoPilar;
	private int codigoCliente;
	private int codigoPergunta;
	/**
	 * Primitive ints default to 0, so a record whose pairs leave out nCodigoProduto or another
	 * code is inserted with 0 in that column.
	 */
	private int codigoProdutoThomas;
	private Date dataUltimaResposta;
	private String valorResposta;

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		if (chave.equalsIgnoreCase("nCodigoPesquisa")) {
			codigoPesquisa = getIntValue(valor);
		} else if (chave.equalsIgnoreCase("nCodigoPilar")) {
			codigoPilar = getIntValue(valor);
		} else if (chave.equalsIgnoreCase("nCodigoCliente")) {
			codigoCliente = getIntValue(valor);
		} else if (chave.equalsIgnoreCase("nCodigoPergunta")) {
			codigoPergunta = getIntValue(valor);
		} else if (chave.equalsIgnoreCase("nCodigoProduto")) {
			codigoProdutoThomas = getIntValue(valor);
		} else if (chave.equalsIgnoreCase("dtUltimaResposta")) {
			// dtUltimaResposta is the only key parsed as a date; Data.getDateValue decides the
			// accepted format.
			dataUltimaResposta = Data.getDateValue(valor);
		} else if (chave.equalsIgnoreCase("sValor")) {
			valorResposta = valor;
		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, codigoPesquisa);
		bind(2, codigoPilar);
		bind(3, codigoCliente);
		bind(4, codigoPergunta);
		bind(5, codigoProdutoThomas);
		bind(6, dataUltimaResposta);
		bind(7, valorResposta);

		try {
			executeInsert(false);
		} catch (Exception e) {
			Log.w("PESQUISA_THOMAS_HISTORICO",
					"Erro ao criar histórico da thomas: " + getSqlInsertCompleto() + " | " + e.getMessage());
		}
	}

	@Override
	public int getKey() {
		return id;
	}

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}
