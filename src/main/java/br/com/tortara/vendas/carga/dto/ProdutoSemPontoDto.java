/*
 * Stores one client and product pair, with its monthly and daily point values, as a row of
 * PontuacaoAlgoritmoSemPonto. Its _id comes from a class-wide counter that starts at 1.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class ProdutoSemPontoDto extends DtoBase {
	public static final String INSERT_QUERY = "INSERT INTO PontuacaoAlgoritmoSemPonto (_id, CodCliente, CodProduto, ValPontoMes, ValPontoDia) VALUES (?, ?, ?, ?, ?)";

	private static int autoIncrement;

	private int id = ++autoIncrement;
	private int codigoCliente;
	private int codigoProduto;
	/**
	 * Both BigDecimal fields stay null when nValPontoMes or nValPontoDia is absent.
	 */
	private BigDecimal pontoMes;
	private BigDecimal pontoDia;

	@Override
	public TrySetResult trySetChaveValor(String key, String value) {
		if(key.equalsIgnoreCase("nCodigoCliente")) {
			codigoCliente = getIntValue(value);
		} else if(key.equalsIgnoreCase("nCodProduto")) {
			codigoProduto = getIntValue(value);
		} else if(key.equalsIgnoreCase("nValPontoMes")) {
			pontoMes = getBigDecimalValue(value);
		} else if(key.equalsIgnoreCase("nValPontoDia")) {
			pontoDia = getBigDecimalValue(value);
		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, id);
		bind(2, codigoCliente);
		bind(3, codigoProduto);
		bind(4, pontoMes);
		bind(5, pontoDia);
		// Insert failures are logged at verbose level with the full SQL and message and are not
		// rethrown, so one bad row does not stop the load.
		try {
			executeInsert(false);
		} catch (Exception e) {
			Log.v("ProdutosSemPonto", "Erro ao inserir informações de produtos sem pontuação" + getSqlInsertCompleto() + " | " + e.getMessage());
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
