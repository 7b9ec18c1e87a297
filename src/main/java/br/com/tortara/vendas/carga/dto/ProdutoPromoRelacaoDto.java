/*
 * Builds one ProdutoPromocaoRelacao row linking a promotion product to a promotion, using a
 * per-class counter as its _id.
 */
package br.com.tortara.vendas.carga.dto;

public class ProdutoPromoRelacaoDto extends DtoBase {
	private static int autoIncrement;
	
	public static final String INSERT_QUERY 
		= "INSERT INTO ProdutoPromocaoRelacao  (_id, CodigoProdutoPromocao, "
				+ "CodigoPromocao) " 
				+ " VALUES (?, ?, ?) ";
	
	/**
	 * The counter is static, so ids rise by one for every instance created in the process,
	 * starting at 1, and this class never resets it.
	 */
	private int id = ++autoIncrement;
	private int codigoProdutoPromocao;
	private int codigoPromocao;
	
	@Override
	public TrySetResult trySetChaveValor(String key, String value) {
		if (key.equalsIgnoreCase("nIdPromoProduto")) {
			codigoProdutoPromocao = getIntValue(value);
		} else if (key.equalsIgnoreCase("nCodPromocao")) {
			codigoPromocao = getIntValue(value);
		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// _id is bound first to match the column order of INSERT_QUERY.
		bind(1, id);
		bind(2, codigoProdutoPromocao);
		bind(3, codigoPromocao);
		executeInsert();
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
