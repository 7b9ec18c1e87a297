/*
 * Records one GrupoPgvProdutoPdq row linking the grupoProduto, pgvProduto and produto codes, read
 * from key/value pairs and inserted with a counter-generated _id.
 */
package br.com.tortara.vendas.carga.dto;

public class GrupoPgvProdutoPdqDto extends DtoBase {

	public static final String INSERT_QUERY = "INSERT INTO GrupoPgvProdutoPdq (_id, GrupoProduto, PgvProduto, Produto) VALUES (?, ?, ?, ?)";
	private static int autoIncrement = 1;
	
	private int id;
	private int grupoProduto;
	private int pgvProduto;
	private int produto;

	public GrupoPgvProdutoPdqDto() {
		id = autoIncrement++;
	}
	
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		
		// The short keys nGrupoProd and nPgvProd map to grupoProduto and pgvProduto, and a missing
		// key leaves its field at 0.
		if (chave.equalsIgnoreCase("nGrupoProd"))
			grupoProduto = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nPgvProd"))
			pgvProduto = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nProduto"))
			produto = getIntValue(valor);
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, id);
		bind(2, grupoProduto);
		bind(3, pgvProduto);
		bind(4, produto);
		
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
