/*
 * Loads either a product description or a brand description, chosen by the sTipo value. "M" in any
 * case sends the row to PesquisaThomasDescricaoMarca with the code and text; any other tipo sends
 * it to PesquisaThomasDescricaoProduto. carregar binds the code and description, adds the unit
 * quantity only when tipo is "P", and inserts with the query that getInsertQuery picks. getKey
 * returns the loaded code.
 */
package br.com.tortara.vendas.carga.dto;

public class PesquisaThomasDescricaoProdutoMarcaDto extends DtoBase {
	public static final String INSERT_QUERY_PRODUTO = "INSERT INTO PesquisaThomasDescricaoProduto (_id, Descricao, "
			+ " QuantidadeUnidade)  VALUES (?, ?, ?)";
	public static final String INSERT_QUERY_MARCA = "INSERT INTO PesquisaThomasDescricaoMarca (_id, Descricao) VALUES (?, ?)";

	private int codigo;
	private String descricao;
	private Integer quantidadeUnidade;
	private String tipo;

	@Override
	public TrySetResult trySetChaveValor(String chave, String descricao) {
		if (chave.equalsIgnoreCase("nCodigo")) {
			codigo = getIntValue(descricao);
		} else if (chave.equalsIgnoreCase("sDescricao")) {
			this.descricao = descricao;

		} else if (chave.equalsIgnoreCase("sTipo")) {
			tipo = descricao;

		} else if (chave.equalsIgnoreCase("nFatorUnidade")) {
			quantidadeUnidade = getIntValue(descricao, null);

		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, codigo);
		bind(2, descricao);

		// The brand query has only two placeholders, so the third bind is made only for products:
		// tipo "p" binds three values and "M" binds two.
		if ("P".equalsIgnoreCase(tipo)) {
			bind(3, quantidadeUnidade);
		}

		executeInsert();
	}

	@Override
	public String getInsertQuery() {
		if ("M".equalsIgnoreCase(tipo)) {
			return INSERT_QUERY_MARCA;
		}
		return INSERT_QUERY_PRODUTO;
	}

	@Override
	public int getKey() {
		return codigo;
	}
}
