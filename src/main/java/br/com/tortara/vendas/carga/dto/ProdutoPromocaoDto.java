/*
 * Builds one ProdutoPromocao row from a promotion product's key/value pairs. Its _id comes from a
 * class-wide counter that starts at 1 and rises with each instance.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class ProdutoPromocaoDto extends DtoBase {
	private static int autoIncrement;
	
	public static final String INSERT_QUERY 
		= "INSERT INTO ProdutoPromocao  (_id, CodigoProdutoPromocao, "
				+ "CodigoProduto, DescricaoProduto, ValorProduto, ProdutoB2W) " 
				+ " VALUES (?, ?, ?, ?, ?, ?) ";
	
	private int id = ++autoIncrement;
	private int codigoProdutoPromocao;
	private int codigoProduto;
	private BigDecimal valor;
	private String descricao;
	/**
	 * Kept as a Boolean, so it stays null and is passed to bind as null when no sProdB2W pair
	 * arrives.
	 */
	private Boolean produtoB2W;
	
	@Override
	public TrySetResult trySetChaveValor(String key, String value) {
		if (key.equalsIgnoreCase("nIdPromoProduto")) {
			codigoProdutoPromocao = getIntValue(value);
		} else if (key.equalsIgnoreCase("nCodProduto")) {
			codigoProduto = getIntValue(value);
		} else if (key.equalsIgnoreCase("sDescProdutoB2W")) {
			descricao = value;
		} else if (key.equalsIgnoreCase("nValProduto")) {
			valor = getBigDecimalValue(value);
		} else if (key.equalsIgnoreCase("sProdB2W")) {
			produtoB2W = getBooleanValue(value);
		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, id);
		bind(2, codigoProdutoPromocao);
		bind(3, codigoProduto);
		// The description goes to position 4 and the value to 5, matching DescricaoProduto before
		// ValorProduto in INSERT_QUERY. This is the reverse of the field declarations.
		bind(4, descricao);
		bind(5, valor);
		bind(6, produtoB2W);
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
