/*
 * Links a client to a partner promotion as one PromocaoParceiroCliente row, with _id drawn from a
 * per-class counter.
 */
package br.com.tortara.vendas.carga.dto;

public class PromocaoPerceiroClienteDto extends DtoBase {
	private static int autoIncrement;
	
	public static final String INSERT_QUERY 
		= "INSERT INTO PromocaoParceiroCliente  (_id, CodigoCliente, " 
				+ "CodigoPromocao) " 
				+ " VALUES (?, ?, ?) ";
	
	private int id = ++autoIncrement;
	private int codigoCliente;
	private int codigoPromocao;

	
	@Override
	public TrySetResult trySetChaveValor(String key, String value) {
		// Keys are matched case-insensitively. Any key other than nCodCliente or nCodPromocao is
		// refused and leaves both codes unchanged, at 0 if never set.
		if (key.equalsIgnoreCase("nCodCliente")) {
			codigoCliente = getIntValue(value);
		} else if (key.equalsIgnoreCase("nCodPromocao")) {
			codigoPromocao = getIntValue(value);
		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, id);
		bind(2, codigoCliente);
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
