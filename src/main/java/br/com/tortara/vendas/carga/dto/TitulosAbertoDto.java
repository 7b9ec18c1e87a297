/*
 * Builds one open-title row for ClienteTituloAberto from key/value pairs. trySetChaveValor parses
 * each value into its field, then carregar binds the fields in the INSERT column order and runs
 * the insert, logging rather than throwing on failure. Each instance also receives a sequence
 * number from a class-wide counter, used only as its key.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.Date;

@SuppressWarnings("SpellCheckingInspection")
public class TitulosAbertoDto extends DtoBase {
	/**
	 * Shared by every instance and never reset here, so the numbers keep rising across loads: the
	 * first, second and third titles created get ids 1, 2 and 3.
	 */
	private static int autoIncrement = 0;

	private int id;
	private int codigoCliente;
	private BigDecimal valor;
	private int numeroTitulo;
	private Date dataEmissao;
	private Date dataVencimento;
	private int empresaTitulo;
	private int filialTitulo;
	private int numeroParcela;
	private boolean validaTitulo;
	/**
	 * An Integer rather than an int, so it stays null when no nNegociacao key arrives. The int
	 * fields default to 0 and the booleans to false.
	 */
	private Integer negociacao;
	private boolean cobraJuros;

	public static final String INSERT_QUERY = "INSERT INTO ClienteTituloAberto (CodigoCliente, EmpresaTitulo, FilialTitulo, NumeroParcela, NumeroTitulo, DataEmissao, DataVencimento, Valor, ValidaTitulo, Negociacao, CobraJuros) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	public TitulosAbertoDto() {
		super();
		id = ++autoIncrement;
	}

	@Override
	public TrySetResult trySetChaveValor(String chave, String valorTexto) {
		if (chave.equalsIgnoreCase("nCodigoCliente"))
			codigoCliente = getIntValue(valorTexto);
		else if (chave.equalsIgnoreCase("nValor"))
			valor = getBigDecimalValue(valorTexto);
		else if (chave.equalsIgnoreCase("nNumeroTitulo"))
			numeroTitulo = getIntValue(valorTexto);
		else if (chave.equalsIgnoreCase("dtEmissao"))
			dataEmissao = Data.getDateValue(valorTexto);
		else if (chave.equalsIgnoreCase("dtVencimento"))
			dataVencimento = Data.getDateValue(valorTexto);
		else if (chave.equalsIgnoreCase("nEmpTitulo"))
			empresaTitulo = getIntValue(valorTexto);
		else if (chave.equalsIgnoreCase("nFilTitulo"))
			filialTitulo = getIntValue(valorTexto);
		else if (chave.equalsIgnoreCase("nNumeroParcela"))
			numeroParcela = getIntValue(valorTexto);
		else if (chave.equalsIgnoreCase("bValidaTitulo"))
			validaTitulo = getBooleanValue(valorTexto);
		else if (chave.equalsIgnoreCase("nNegociacao"))
			negociacao = getIntValue(valorTexto);
		else if (chave.equalsIgnoreCase("bCobraJuros"))
			cobraJuros = getBooleanValue(valorTexto);
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// The binding order follows the column list of INSERT_QUERY, not the field order; for
		// example, empresaTitulo goes to the second placeholder and valor to the eighth.
		bind(1, codigoCliente);
		bind(2, empresaTitulo);
		bind(3, filialTitulo);
		bind(4, numeroParcela);
		bind(5, numeroTitulo);
		bind(6, dataEmissao);
		bind(7, dataVencimento);
		bind(8, valor);
		bind(9, validaTitulo);
		bind(10, negociacao);
		bind(11, cobraJuros);
		try {
			executeInsert(false);
		} catch (Exception e) {
			Log.w("TITULOS_ABERTO", "Erro ao criar títulos aberto: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
