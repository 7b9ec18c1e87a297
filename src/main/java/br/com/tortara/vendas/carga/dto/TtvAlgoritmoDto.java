/*
 * Holds one row of minimum-price data for a product, parsed from key/value pairs, and writes it to
 * the TtvAlgoritmo table. Callers feed pairs through trySetChaveValor and then call carregar,
 * which binds the fields in INSERT_QUERY's column order and runs the insert. getKey exposes the
 * sequential id.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class TtvAlgoritmoDto extends DtoBase {

	/**
	 * Shared by every instance in the process and never reset here, so the first object gets id 1
	 * and the third gets id 3.
	 */
	private static int autoIncrement = 0;
	
	private int id;
	private int codigoProduto;
	private BigDecimal precoMinimo;
	private boolean permiteDesconto;
		
	public TtvAlgoritmoDto() {
		this.id = ++autoIncrement;
	}
		
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		// Keys match ignoring case; an unrecognised key leaves every field unchanged.
		if (chave.equalsIgnoreCase("nCodProduto")) {
			this.codigoProduto = getIntValue(valor);
		} else
		if(chave.equalsIgnoreCase("nPrecoMinimo")) {
			this.precoMinimo = getBigDecimalValue(valor);			
		} else 
		if(chave.equalsIgnoreCase("bPermiteDesconto")) {
			this.permiteDesconto = getBooleanValue(valor);			
		} 
		else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}		
		return TrySetResult.VALOR_ADICIONADO;
	}
	
	@Override
    public void carregar() {
        // Bind positions 1 to 4 must follow INSERT_QUERY's column list, or values land in the
        // wrong columns.
        bind(1, this.id);
        bind(2, this.codigoProduto);
        bind(3, this.precoMinimo);
        bind(4, this.permiteDesconto);

        // An insert failure is logged with the full SQL and swallowed, so the caller is not told.
        try {
            executeInsert();
        } catch (Exception ex) {
            Log.w(getClass().getSimpleName(), "Erro ao inserir registro: " + getSqlInsertCompleto() + " | " + ex.getMessage());
        }
    }
	
	@Override
	public int getKey() {
		return this.id;
	}
	
	/* CONSTANTES */
	public static final String INSERT_QUERY =
		" INSERT INTO TtvAlgoritmo (_id, CodigoProduto, PrecoMinimo, PermiteDesconto ) " +
		" VALUES (?, ?, ?, ?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}
