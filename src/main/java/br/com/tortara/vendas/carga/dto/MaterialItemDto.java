/*
 * Records that a material contains a quantity of a child material, inserting one MaterialItem row
 * per object and logging, rather than throwing, when that insert fails.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class MaterialItemDto extends DtoBase {
	private int id;
	
	private int codigoMaterial;
	
	private int codigoMaterialFilho;
	
	private int quantidadeUnidade;
	
	
	private static int autoIncrement = 0;
	
	
	public MaterialItemDto() {
		super();
		this.id = ++autoIncrement;
	}
	

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		if (chave.equalsIgnoreCase("nCodMaterial"))
			this.codigoMaterial = getIntValue(valor.substring(1));

		else if (chave.equalsIgnoreCase("nCodGarrafa"))
			this.codigoMaterialFilho = getIntValue(valor.substring(1));

		else if (chave.equalsIgnoreCase("nQuantidade"))
			this.quantidadeUnidade = getIntValue(valor);

		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// The counter id is not inserted; the bound columns start at CodigoMaterial and the id
		// only backs getKey.
		bind(1, this.codigoMaterial);
		bind(2, this.codigoMaterialFilho);
		bind(3, this.quantidadeUnidade);
		
		try {
			executeInsert(false);		
		} catch (Exception sqle) {
			Log.w("MATERIAL_ITEM", "Erro ao criar material item: "+ getSqlInsertCompleto() + " | " + sqle.getMessage());
		}
	}

	@Override
	public int getKey() {
		return this.id;
	}
	
	
	public static final String INSERT_QUERY = " INSERT INTO MaterialItem" 
										    + " (CodigoMaterial, CodigoMaterialFilho, QuantidadeUnidade) "
										    + " VALUES ( ?, ?, ? ) ";
	
	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}

}
