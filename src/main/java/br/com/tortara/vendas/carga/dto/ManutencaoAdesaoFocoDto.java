/*
 * Turns one record of key/value pairs into a row of the ManutencaoPDVFoco table. A caller passes
 * each pair to trySetChaveValor. That method matches the key case-insensitively and stores the
 * parsed value in a field. The caller then calls carregar, which binds the fields to the
 * positional placeholders of INSERT_QUERY and runs the insert. The row key is not read from the
 * input but drawn from a counter shared by every instance.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;

import java.math.BigDecimal;
import java.util.Date;

public class ManutencaoAdesaoFocoDto extends DtoBase {
	private int id;
	private int codigoCliente;
	private int embalagem;
	private int codigoProduto;
	private BigDecimal percentualVol;
	private BigDecimal mbv;
	private BigDecimal ttcMeta;
	private Date ultimaColeta;
	private Date dataLimite;
	private boolean mostraFluxo;
	private int codigoPgv;
	private int codigoTabelaFoco;
	/**
	 * These two are Integer, not int, so they stay null when their keys never arrive, whereas the
	 * int fields fall back to 0.
	 */
	private Integer codigoTipoProduto;
	private Integer codigoTabPromax;

	/**
	 * Shared by all instances and advanced once per construction, so the first object gets id 1,
	 * the next 2, and so on; nothing here resets it.
	 */
	private static int autoIncrement = 1;

	public ManutencaoAdesaoFocoDto() {
		super();
		this.id = autoIncrement++;
	}

	@Override
	public TrySetResult trySetChaveValor(final String chave, final String valor) {
		if (chave.equalsIgnoreCase("nCodigoCliente"))
			this.codigoCliente = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nCodigoTabelaFoco"))
			this.codigoTabelaFoco = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nEmbalagem"))
			this.embalagem = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nCodigoProduto"))
			this.codigoProduto = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nPercVol"))
			this.percentualVol = getBigDecimalValue(valor);
		else if (chave.equalsIgnoreCase("nMBV"))
			this.mbv = getBigDecimalValue(valor);
		else if (chave.equalsIgnoreCase("nTTCMeta"))
			this.ttcMeta = getBigDecimalValue(valor);
		else if (chave.equalsIgnoreCase("dtUltColeta"))
			this.ultimaColeta = Data.getDateValue(valor);
		else if (chave.equalsIgnoreCase("dtLimite"))
			this.dataLimite = Data.getDateValue(valor);
		else if (chave.equalsIgnoreCase("bMostraFluxo"))
			this.mostraFluxo = getBooleanValue(valor);
		else if (chave.equalsIgnoreCase("nCodigoTabPromax"))
			this.codigoTabPromax = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nCodigoTipoProduto"))
			this.codigoTipoProduto = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nCodigoPgv"))
			this.codigoPgv = getIntValue(valor);
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// The bind indexes must follow the placeholder order in INSERT_QUERY; ContinuaAderido is
		// written as the literal 1 and takes no index, so codigoPgv lands on placeholder 14 rather
		// than 15.
		bind(1, id);
		bind(2, codigoCliente);
		bind(3, codigoTabelaFoco);
		bind(4, embalagem);
		bind(5, codigoProduto);
		bind(6, percentualVol);
		bind(7, mbv);
		bind(8, ttcMeta);
		bind(9, ultimaColeta);
		bind(10, dataLimite);
		bind(11, mostraFluxo);
		bind(12, codigoTabPromax);
		bind(13, codigoTipoProduto);
		bind(14, codigoPgv);
		executeInsert(false);
	}

	public static final String INSERT_QUERY = " INSERT INTO ManutencaoPDVFoco "
			+ " (_id, CodigoCliente, CodigoTabelaFoco, Embalagem, CodigoProduto,  PercentualVol, MBV, TTCMeta, UltimaColeta, DataLimite, MostraFluxo, CodigoTabPromax, CodigoTipoProduto, ContinuaAderido, codigoPgv)"
			+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, ?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}

	@Override
	public int getKey() {
		return this.id;
	}
}
