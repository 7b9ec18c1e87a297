/*
 * Builds one planned-price row for a client and product pair from key/value pairs and inserts it
 * into TtvPlanejado. Fields are filled through trySetChaveValor, then carregar binds them and runs
 * the insert.
 */
package br.com.tortara.vendas.carga.dto;

import android.database.SQLException;

import java.math.BigDecimal;

import timber.log.Timber;

public class TtvPlanejadoDto extends DtoBase {
	
	private static int autoIncrement = 0;
	
	private int id;
	private int codProduto;
	private int codCliente;
	private BigDecimal preco;
	
	public TtvPlanejadoDto() {
		// The id is used only by getKey; the insert does not write it, so the table row takes no
		// value from this counter.
		this.id = ++autoIncrement;
	}
	
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		// isAtributo decides each match; unknown keys return CHAVE_VALOR_NAO_ADICIONADA.
		if(isAtributo(chave, "nCodPdv")) {
			this.codCliente = getIntValue(valor);
		} else
		if(isAtributo(chave, "nCodProduto")) {
			this.codProduto = getIntValue(valor);
		} else 
		if(isAtributo(chave, "nTtvPlanejado")) {
			this.preco = getBigDecimalValue(valor);			
		} 
		else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}		
		return TrySetResult.VALOR_ADICIONADO;
	}
	
	@Override
	public void carregar() {
		bind(1, this.codCliente);
		bind(2, this.codProduto);
		bind(3, this.preco);
		// Only android SQLException is caught and logged with the three bound values; other
		// exceptions reach the caller.
		try {
			executeInsert(false);
		} catch (SQLException ex) {
			Timber.e(ex
        			, "Erro ao inserir na tabela TtvPlanejadoCodCliente: " + this.codCliente 
        			+ " CodProduto: " + this.codProduto
        			+ " Preco: " + this.preco);
		}
	}
	
	@Override
    public int getKey() {
        return this.id;
    }

	/* CONSTANTES */
	public static final String INSERT_QUERY =
		"INSERT INTO TtvPlanejado " +
		"(CodigoCliente, CodigoProduto, Preco) " +
		"VALUES (?, ?, ?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}
