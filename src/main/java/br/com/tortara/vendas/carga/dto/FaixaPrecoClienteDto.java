/*
 * Collects one FaixaPrecoCliente row from key/value pairs and inserts it with a counter-generated
 * _id. The keys nMinimo and nMaximo fill the QuantidadeMinima and QuantidadeMaxima columns.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class FaixaPrecoClienteDto extends DtoBase {

	public static final String INSERT_QUERY = "INSERT INTO FaixaPrecoCliente (_id, Codigo, QuantidadeMinima, QuantidadeMaxima, Valor, Indice) VALUES (?, ?, ?, ?, ?, ?)";
	private static int autoIncrement = 1;

	private Integer id;
	private Integer codigo;
	private Integer minimo;
	private Integer maximo;
	private BigDecimal valor;
	private Integer indice;

	public FaixaPrecoClienteDto() {
		id = autoIncrement++;
	}

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {

		// Keys match case-insensitively, and unknown ones return CHAVE_VALOR_NAO_ADICIONADA. In
		// the nValor branch the parameter shadows the field, so this.valor is needed; without it
		// the assignment would write to the parameter.
		if (chave.equalsIgnoreCase("nCodigo"))
			codigo = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nMinimo"))
			minimo = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nMaximo"))
			maximo = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nValor"))
			this.valor = getBigDecimalValue(valor);
		else if (chave.equalsIgnoreCase("nIndice"))
			indice = getIntValue(valor);
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, id);
		bind(2, codigo);
		bind(3, minimo);
		bind(4, maximo);
		bind(5, valor);
		bind(6, indice);
		
		// There is no catch here, so an insert failure propagates to the caller of carregar.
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
