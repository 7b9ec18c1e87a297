/*
 * Turns a product and sales-group pair into one ProdutoGrupoVenda row: trySetChaveValor collects
 * the two codes, and carregar binds them and runs the insert.
 */
package br.com.tortara.vendas.carga.dto;

public class ProdutoGrupoVendaDto extends DtoBase {
	public static final String INSERT_QUERY = "INSERT INTO ProdutoGrupoVenda (CodigoGrupoVenda, CodigoProduto) VALUES (?, ?)";
	
	private static int autoIncrement;
	
	/**
	 * Each instance takes the next value of the class-wide counter, starting at 1. This id is only
	 * returned by getKey and is not part of the insert.
	 */
	private int id = ++autoIncrement;
	private int codigoGrupoVenda;
	private int codigoProduto;
	
	
	@Override
	public TrySetResult trySetChaveValor(String key, String value) {
		if (key.equalsIgnoreCase("nCodigoGrupoVenda"))
			codigoGrupoVenda = getIntValue(value);
		else if (key.equalsIgnoreCase("nCodigoProduto")) 
			codigoProduto = getIntValue(value);
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		return TrySetResult.VALOR_ADICIONADO;
	}
	
	@Override
	public void carregar() {
		bind(1, codigoGrupoVenda);
		bind(2, codigoProduto);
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
