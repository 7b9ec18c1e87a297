/*
 * Parses the last sale of a product to a client, with its quantity and value, from key/value pairs
 * and stores it as one UltimaVenda row. trySetChaveValor fills the fields, and carregar binds them
 * in INSERT_QUERY's column order, id first, then executes the insert.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class UltimaVendaDto extends DtoBase {
	/**
	 * Class-wide counter, so each new object takes the next id: the first gets 1, the second 2.
	 */
	private static int autoIncrement = 0;
	
	private int id;
	private int codigoCliente;
	private int codigoProduto;
	private int quantidade;
	private BigDecimal valor;
		
	public UltimaVendaDto() {
		this.id = ++autoIncrement;
	}
		
	@Override
	public TrySetResult trySetChaveValor(String chave, String valorRecebido) {
		// Keys match ignoring case; anything else returns CHAVE_VALOR_NAO_ADICIONADA and changes
		// nothing.
		if (chave.equalsIgnoreCase("nCodigoCliente")) {
			this.codigoCliente = getIntValue(valorRecebido);
		} else if(chave.equalsIgnoreCase("nCodProduto")) {
			this.codigoProduto = getIntValue(valorRecebido);			
		} else if(chave.equalsIgnoreCase("nQtdUltVenda")) {
			this.quantidade = getIntValue(valorRecebido);			
		} else if(chave.equalsIgnoreCase("nVlrUltVenda")) {
			this.valor = getBigDecimalValue(valorRecebido);			
		}
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		
		return TrySetResult.VALOR_ADICIONADO;
	}
	
	@Override
	public void carregar() {
		bind(1, this.id);
		bind(2, this.codigoCliente);
		bind(3, this.codigoProduto);
		bind(4, this.quantidade);
		bind(5, this.valor);

		// Any exception is logged with the full SQL under the ULTIMA_VENDA tag and not rethrown.
		try {
			executeInsert(false);
		} catch (Exception ex) {
			Log.w("ULTIMA_VENDA", 
				"Erro ao criar a última venda do cliente: " 
				+ getSqlInsertCompleto() + " | " + ex.getMessage());
		}
	}
		
	@Override
    public int getKey() {
        return this.id;
    }
	
	/* CONSTANTES */
	public static final String INSERT_QUERY = "INSERT INTO UltimaVenda (" +
			"_id, CodigoCliente, CodigoProduto, " +
			"Quantidade, Valor) " +
			"VALUES (?, ?, ?, ?, ?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}
