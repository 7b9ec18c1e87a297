/*
 * Loads one Combo row: description, price, validity dates, type and minimum quantity. Its key is
 * the feed's "nCodigoCombo" value, not a counter, so getKey reports that code. Pairs go in through
 * trySetChaveValor first; carregar then binds the seven fields and inserts, logging any failure
 * with the full SQL.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.Date;

public class ComboDto extends DtoBase {

	/**
	 * Stays 0 if no "nCodigoCombo" pair is set before carregar, since int fields start at 0.
	 */
	private int id;
	private String descricao;
	private Date dtInicioVigencia;
	private Date dtFimVigencia;
	private BigDecimal preco;
	private int tipoCombo;
	private int quantidadeMinima;

	public static final String INSERT_QUERY =
		"INSERT INTO Combo " +
		"(_id, Descricao, Preco, DtInicioVigencia, DtFimVigencia, TipoCombo, QuantidadeMinima) " +
		"VALUES (?,?,?,?,?,?,?)";

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {

		if (chave.equalsIgnoreCase("nCodigoCombo")) {
			id = getIntValue(valor);
		} else if (chave.equalsIgnoreCase("sNome")) {
			descricao = valor;
		} else if (chave.equalsIgnoreCase("nPreco")) {
			preco = getBigDecimalValue(valor);
		} else if (chave.equalsIgnoreCase("dtInicioVigencia")) {
			// Both validity dates are parsed from the raw string by Data.getDateValue.
			dtInicioVigencia = Data.getDateValue(valor);
		} else if (chave.equalsIgnoreCase("dtFimVigencia")) {
			dtFimVigencia = Data.getDateValue(valor);
		} else if (chave.equalsIgnoreCase("nTipoCombo")) {
			tipoCombo = getIntValue(valor);
		} else if (chave.equalsIgnoreCase("nQtdeMinima")) {
			quantidadeMinima = getIntValue(valor);
		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, id);
		bind(2, descricao);
		bind(3, preco);
		bind(4, dtInicioVigencia);
		bind(5, dtFimVigencia);
		bind(6, tipoCombo);
		bind(7, quantidadeMinima);

		try {

			// Calls the no-argument executeInsert, where most sibling DTOs pass false; any
			// exception is caught below and logged.
			executeInsert();

		} catch (Exception e) {

			Log.w("COMBO", "Erro ao criar o combo: " + getSqlInsertCompleto() + " | " + e.getMessage());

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
