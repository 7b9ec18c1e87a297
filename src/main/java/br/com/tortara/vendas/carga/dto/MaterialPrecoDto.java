/*
 * Stores the full price of a material, identified in the input by nCodigoVasilhame, as a
 * MaterialPreco row; insert failures are logged with the complete SQL and swallowed.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class MaterialPrecoDto extends DtoBase {
	private int id;
	private int codigoErpMaterial;
	private BigDecimal precoCheio;
	
	
	/**
	 * No initializer, so it starts at the default 0 and the pre-increment gives the first instance
	 * id 1.
	 */
	private static int autoIncrement;
	
	
	public MaterialPrecoDto() {
		super();
		this.id = ++autoIncrement;
	}


	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		if(chave.equalsIgnoreCase("nCodigoVasilhame"))
			this.codigoErpMaterial = getIntValue(valor);
		
		else if(chave.equalsIgnoreCase("nPrecoCheio"))
			this.precoCheio = getBigDecimalValue(valor);
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// Only the material code and price are bound; the counter id never reaches the table.
		bind(1, this.codigoErpMaterial);
		bind(2, this.precoCheio);
		
		try {
			executeInsert(false);		
		} catch (Exception sqle) {
			Log.w("PRODUTO_MATERIAL", "Erro ao criar o preço material: "+ getSqlInsertCompleto() + " | " + sqle.getMessage());
		}
	}

	@Override
	public int getKey() {
		return this.id;
	}
	
	public static final String INSERT_QUERY = "INSERT INTO MaterialPreco (CodigoErpMaterial, PrecoCheio) "
											+ "VALUES (?, ?)";
	
	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}
