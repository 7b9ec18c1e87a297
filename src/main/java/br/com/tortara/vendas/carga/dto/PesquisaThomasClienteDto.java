/*
 * Loads one PesquisaThomasCliente row that describes a survey for a client under a pillar. The row
 * can be narrowed to a product, brand, product type or packaging family, and also carries two
 * flags and a description. trySetChaveValor gets every value through a parameter named descricao
 * and routes it by key. carregar binds the eleven columns in order and runs the insert, logging a
 * warning with the full SQL instead of throwing when it fails. The _id column comes from a
 * per-instance sequence number.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class PesquisaThomasClienteDto extends DtoBase {
	public static final String INSERT_QUERY = "INSERT INTO PesquisaThomasCliente ( _id, CodigoPesquisa, CodigoPilar, CodigoCliente, CodigoProdutoThomas, CodigoMarcaThomas, "
			+ " CodigoTipoProduto, CodigoFamiliaEmbalagem, IndicadorPesquisavelViaPedido, IndicadorTortara, DescricaoPesquisa) "
			+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	private static int autoIncrement = 0;
	private int id = ++autoIncrement;
	private int codigoPesquisa;
	private int codigoPilar;
	private int codigoCliente;
	private Integer codigoProdutoThomas;
	private Integer codigoMarcaThomas;
	private Integer codigoTipoProduto;
	private Integer codigoFamiliaEmbalagem;
	/**
	 * Primitive booleans default to false, so a row that never gets bPesquisavel or its companion
	 * flag key is inserted with those flags false.
	 */
	private boolean pesquisavelViaPedido;
	private boolean tortara;
	private String descricao;

	@Override
	public TrySetResult trySetChaveValor(String chave, String descricao) {
		if (chave.equalsIgnoreCase("nCodigoPesquisa")) {
			codigoPesquisa = getIntValue(descricao);
		} else if (chave.equalsIgnoreCase("nCodigoPilar")) {
			codigoPilar = getIntValue(descricao);
		} else if (chave.equalsIgnoreCase("nCodigoCliente")) {
			codigoCliente = getIntValue(descricao);
		} else if (chave.equalsIgnoreCase("nCodigoProduto")) {

			codigoProdutoThomas = getIntValue(descricao);
			// A code of 0 becomes null, so the column is bound as null: nCodigoProduto "0" stores
			// null while "15" stores 15. The null check comes first because comparing with 0
			// unboxes the Integer, which would throw on null.
			if (codigoProdutoThomas != null && codigoProdutoThomas == 0) {
				codigoProdutoThomas = null;
			}
		} else if (chave.equalsIgnoreCase("nCodigoMarca")) {
			codigoMarcaThomas = getIntValue(descricao);
			if (codigoMarcaThomas != null && codigoMarcaThomas == 0) {
				codigoMarcaThomas = null;
			}
		} else if (chave.equalsIgnoreCase("nCodigoTipoProduto")) {
			codigoTipoProduto = getIntValue(descricao);
			if (codigoTipoProduto != null && codigoTipoProduto == 0) {
				codigoTipoProduto = null;
			}
		} else if (chave.equalsIgnoreCase("nCodigoFamiliaEmbalagem")) {
			// The packaging family uses the two-argument getIntValue with null as the second
			// argument and has no zero-to-null step, unlike the three codes above.
			codigoFamiliaEmbalagem = getIntValue(descricao, null);

		} else if (chave.equalsIgnoreCase("bPesquisavel")) {
			pesquisavelViaPedido = getBooleanValue(descricao);

		} else if (chave.equalsIgnoreCase("bTortara")) {
			tortara = getBooleanValue(descricao);

		} else if (chave.equalsIgnoreCase("sDescricaoPesquisa")) {
			this.descricao = descricao;
		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, id);
		bind(2, codigoPesquisa);
		bind(3, codigoPilar);
		bind(4, codigoCliente);
		bind(5, codigoProdutoThomas);
		bind(6, codigoMarcaThomas);
		bind(7, codigoTipoProduto);
		bind(8, codigoFamiliaEmbalagem);
		bind(9, pesquisavelViaPedido);
		bind(10, tortara);
		bind(11, descricao);

		try {
			executeInsert();
		} catch (Exception e) {
			Log.w("PESQUISATHOMASCLIENTE",
					"Erro ao criar o PesquisaThomasCliente: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
