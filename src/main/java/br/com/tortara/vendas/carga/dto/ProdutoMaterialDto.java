/*
 * Collects a product code and two ERP material codes, then inserts them as one ProdutoMaterial
 * row.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ProdutoMaterialDto extends DtoBase {
	public static final String INSERT_QUERY = "INSERT INTO ProdutoMaterial (CodigoProduto, CodigoErpMaterialGarrafeira, CodigoErpMaterialGarrafa) VALUES (?, ?, ?)";

	private static int autoIncrement;

	/**
	 * Numbered from the class-wide counter and used only as the key, since INSERT_QUERY has no _id
	 * column.
	 */
	private int id = ++autoIncrement;
	private int codigoProduto;
	private int codigoErpMaterialGarrafeira;
	private int codigoErpMaterialGarrafa;

	@Override
	public TrySetResult trySetChaveValor(String key, String value) {
		if (key.equalsIgnoreCase("nCodigoGarrafeira"))
			codigoErpMaterialGarrafeira = getIntValue(value);
		else if (key.equalsIgnoreCase("nCodigoVasilhame"))
			codigoErpMaterialGarrafa = getIntValue(value);
		else if (key.equalsIgnoreCase("nCodigoProduto"))
			codigoProduto = getIntValue(value);
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, codigoProduto);
		bind(2, codigoErpMaterialGarrafeira);
		bind(3, codigoErpMaterialGarrafa);
		// A failed insert is logged with the full SQL text and the exception message and then
		// swallowed, so the caller's load goes on with the next record.
		try {
			executeInsert(false);
		} catch (Exception e) {
			Log.w("PRODUTO_MATERIAL", "Erro ao criar o produto material: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
