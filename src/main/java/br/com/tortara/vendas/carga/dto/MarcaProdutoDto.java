/*
 * Maps the nCodigo, sNome and sSigla keys of a record onto a MarcaProduto row and inserts it; the
 * row key here comes straight from the input's nCodigo rather than from a counter.
 */
package br.com.tortara.vendas.carga.dto;

public class MarcaProdutoDto extends DtoBase {

	private int id;

	private String descricao;

	private String sigla;

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {

		if (chave.equalsIgnoreCase("nCodigo"))
			this.id = getIntValue(valor);

		else if (chave.equalsIgnoreCase("sNome"))
			this.descricao = valor;

		else if (chave.equalsIgnoreCase("sSigla"))
			this.sigla = valor;

		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, id);
		// The sNome value is written to the Descricao column.
		bind(2, descricao);
		bind(3, sigla);
		executeInsert();
	}

	@Override
	public int getKey() {
		return id;
	}

	public static final String INSERT_QUERY = "INSERT INTO MarcaProduto (_id, Descricao, Sigla) " 
			+ " VALUES (?,?,?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}

}
