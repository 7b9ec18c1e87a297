/*
 * Turns the key/value pairs of one product record into a single Produto row. trySetChaveValor is
 * fed each pair and converts values with the inherited helpers. carregar then binds every field in
 * the order of INSERT_QUERY's placeholders and runs the insert, and id serves as the key.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class ProdutoDto extends DtoBase {
	/**
	 * Placeholder 9 is inside a subselect on MarcaProduto, so the stored brand code is the bound
	 * one when that brand row exists and NULL otherwise.
	 */
	public static final String INSERT_QUERY = "INSERT INTO Produto (_id, DescricaoReduzida, IsVendavel, PrecoCheio, FatorUnidade,  QuantidadeUnidade, Volume, CodigoTipoProduto, CodigoMarcaProduto, CodigoGarrafeira, CodigoVasilhame, CodigoEmbalagem, permiteVenda, OrdemExibicao, TipoProdutoDesconto) VALUES (?, ?, ?, ?, ?, ?, ?, ?, (SELECT mp._id FROM MarcaProduto mp WHERE mp._id = ?), ?, ?, ?, ? , ?, ?)";

	private int id;
	private String descricaoReduzida;
	private boolean vendavel;
	private BigDecimal precoCheio;
	private int fatorUnidade;
	private Integer quantidadeUnidade;
	private BigDecimal volume;
	private Integer codigoTipoProduto;
	private Integer codigoMarcaProduto;
	private Integer codigoGarrafeira;
	private Integer codigoVasilhame;
	private Integer codigoEmbalagem;
	private boolean permiteVenda = true;
	private Integer ordemExibicao;
	/**
	 * The chained assignment sets both ordemExibicao and tipoProdutoDesconto to 0, so a record
	 * without nOrdem or nCervejaNab binds 0 rather than null.
	 */
	private Integer tipoProdutoDesconto = ordemExibicao = 0;


	@Override
	public TrySetResult trySetChaveValor(String key, String value) {
		// Unknown keys return CHAVE_VALOR_NAO_ADICIONADA and change nothing, and a repeated key
		// overwrites the earlier value. nCodigoMarcaCO gets "1" prefixed, so "23" reaches
		// getIntValue as "123".
		if (key.equalsIgnoreCase("nCodigo"))
			id = getIntValue(value);
		else if (key.equalsIgnoreCase("sDescricaoReduzida"))
			descricaoReduzida = value;
		else if (key.equalsIgnoreCase("bVendavel")) {
			// Only "S" sets vendavel. "X" also clears permiteVenda, and any other value leaves
			// permiteVenda at its default true.
			vendavel = "S".equalsIgnoreCase(value);
			if("X".equalsIgnoreCase(value))
				permiteVenda = false;
		}
		else if (key.equalsIgnoreCase("nFatorUnidade"))
			fatorUnidade = getIntValue(value);
		else if (key.equalsIgnoreCase("nPrecoCheio"))
			precoCheio = getBigDecimalValue(value);
		else if (key.equalsIgnoreCase("nQuantidadeUnidade"))
			quantidadeUnidade = getIntValue(value);
		else if (key.equalsIgnoreCase("nVolume"))
			volume = getBigDecimalValue(value);
		else if (key.equalsIgnoreCase("nCodigoTipoProduto"))
			codigoTipoProduto = getIntValue(value);
		else if (key.equalsIgnoreCase("nCodigoMarcaCO"))
			codigoMarcaProduto = getIntValue("1" + value);
		else if (key.equalsIgnoreCase("nCodGarrafeira"))
			codigoGarrafeira = getIntValue(value);
		else if (key.equalsIgnoreCase("nCodVasilhame"))
			codigoVasilhame = getIntValue(value);
		else if (key.equalsIgnoreCase("nCodEmbalagem"))
			codigoEmbalagem = getIntValue(value);
		else if (key.equalsIgnoreCase("nOrdem"))
			ordemExibicao = getIntValue(value);
		else if(key.equalsIgnoreCase("nCervejaNab"))
			tipoProdutoDesconto = getIntValue(value);
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// Positions 1 to 15 mirror the column list of INSERT_QUERY; reordering one without the
		// other shifts values into the wrong columns.
		bind(1, id);
		bind(2, descricaoReduzida);
		bind(3, vendavel);
		bind(4, precoCheio);
		bind(5, fatorUnidade);
		bind(6, quantidadeUnidade);
		bind(7, volume);
		bind(8, codigoTipoProduto);
		bind(9, codigoMarcaProduto);
		bind(10, codigoGarrafeira);
		bind(11, codigoVasilhame);
		bind(12, codigoEmbalagem);
		bind(13, permiteVenda);
		bind(14, ordemExibicao);
		bind(15, tipoProdutoDesconto);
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
