/*
 * Inserts one CondicaoPagamentoPrazao100 row pairing a payment condition code with a number of
 * installments, under a sequential _id from a per-class counter. trySetChaveValor must fill the
 * fields before carregar binds them and inserts.
 */
package br.com.tortara.vendas.carga.dto;

public class CondicaoPagamentoPrazao100Dto extends DtoBase {

	private static int autoIncrement;
	private int id = ++autoIncrement;
	private int codigoCondPagto;
	private int parcelas;

	public static final String INSERT_QUERY =
		"INSERT INTO CondicaoPagamentoPrazao100 " +
			"(_id, CodigoCondPagto, Parcelas) " +
			"VALUES (?, ?, ?)";

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {

		if(chave.equalsIgnoreCase("nCodigoCondPagto")){
			codigoCondPagto = getIntValue(valor);
		} else if(chave.equalsIgnoreCase("nParcelas")){
			parcelas = getIntValue(valor);
		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {

		bind(1, id);
		bind(2, codigoCondPagto);
		bind(3, parcelas);

		// No try/catch here, so an exception from executeInsert leaves carregar and reaches the
		// caller.
		executeInsert(false);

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
