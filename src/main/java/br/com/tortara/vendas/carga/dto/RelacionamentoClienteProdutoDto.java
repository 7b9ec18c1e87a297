/*
 * Stores, for each client and product, the number of extra days as a RelacionamentoClienteProduto
 * row, numbered by a class-wide counter.
 */
package br.com.tortara.vendas.carga.dto;

import timber.log.Timber;

public class RelacionamentoClienteProdutoDto extends DtoBase {

	private static int autoIncrement;

	public static final String INSERT_QUERY = "INSERT INTO RelacionamentoClienteProduto (_id, CodigoCliente, CodigoProduto, DiasAcrescimo) VALUES (?, ?, ?, ?)";

	/**
	 * Because the fields are boxed, any code not supplied stays null, while id is always set at
	 * construction from the counter.
	 */
	private Integer id = ++autoIncrement;
	private Integer codigoCliente;
	private Integer codigoProduto;
	private Integer diasAcrescimo;

	@Override
	public TrySetResult trySetChaveValor(String key, String value) {
		if(key.equalsIgnoreCase("nCodigoCliente"))
			codigoCliente = getIntValue(value);
		else if(key.equalsIgnoreCase("nCodigoProduto"))
			codigoProduto = getIntValue(value);
		else if(key.equalsIgnoreCase("nNrDiasAcrescimo"))
			diasAcrescimo = getIntValue(value);
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, id);
		bind(2, codigoCliente);
		bind(3, codigoProduto);
		bind(4, diasAcrescimo);

		// A failed insert is reported through Timber with the exception and the full SQL, then
		// swallowed so the load continues.
		try {
			executeInsert();
		} catch (Exception e) {
			Timber.e(e, "TABELA RelacionamentoClienteProduto - Erro ao inserir registro:", getSqlInsertCompleto(), e.getMessage());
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
