/*
 * Builds one PromocaoParceiro row holding a promotion code and description, with _id taken from a
 * class-wide counter.
 */
package br.com.tortara.vendas.carga.dto;

public class PromocaoParceiroDto extends DtoBase {
	private static int autoIncrement;
	
	public static final String INSERT_QUERY 
		= "INSERT INTO PromocaoParceiro  (_id, CodigoPromocao, " 
				+ " Descricao) " 
				+ " VALUES (?, ?, ?) ";
	
	/**
	 * Assigned at construction, so the first instance gets 1 and each later one the next number,
	 * shared across all instances of this class.
	 */
	private int id = ++autoIncrement;
	private int codigoPromocao;
	private String descricao;

	
	@Override
	public TrySetResult trySetChaveValor(String key, String value) {
		if (key.equalsIgnoreCase("nCodPromocao")) {
			codigoPromocao = getIntValue(value);
		} else if (key.equalsIgnoreCase("sDescPromocao")) {
			descricao = value;
		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, id);
		bind(2, codigoPromocao);
		bind(3, descricao);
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
