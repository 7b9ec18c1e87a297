/*
 * Holds loose-sale data for one point of sale and product: a discount flag plus daily and monthly
 * targets and the month's realized amount. trySetChaveValor fills the fields from key/value pairs,
 * and carregar binds them in INSERT_QUERY's column order and runs the insert without catching
 * errors.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class VendaAvulsaDto extends DtoBase {
	/**
	 * Starts at 1 with post-increment, so the first object still gets id 1 and the next gets 2,
	 * the same sequence the pre-increment classes produce from 0.
	 */
	private static int autoIncrement = 1;
	
	private int id;
	private int pdv;
	private int produto;
	private boolean permiteDesconto;
	private BigDecimal metaAvulsaDia;
	private BigDecimal metaAvulsaMes;
	private BigDecimal realAvulsaMes;
	
	public VendaAvulsaDto() {
		this.id = autoIncrement++;
	}
		
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		if (chave.equalsIgnoreCase("nPdv")) {
			this.pdv = getIntValue(valor);
		} else
		if(chave.equalsIgnoreCase("nProduto")) {
			this.produto = getIntValue(valor);			
		} else
		if(chave.equalsIgnoreCase("sPermiteDescVendaAvulsa")) {
			// True only for S or s; N, an empty string or null all give false, since the literal
			// is the receiver.
			this.permiteDesconto = "S".equalsIgnoreCase(valor);			
		} else 
		if(chave.equalsIgnoreCase("nMetaAvulsaDia")) {
			this.metaAvulsaDia = getBigDecimalValue(valor);			
		} else 
		if(chave.equalsIgnoreCase("nMetaAvulsaMes")) {
			this.metaAvulsaMes = getBigDecimalValue(valor);
		} else 
		if(chave.equalsIgnoreCase("nRealAvulsaMes")) {
			this.realAvulsaMes = getBigDecimalValue(valor);			
		} else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}		
		return TrySetResult.VALOR_ADICIONADO;
	}
	
	@Override
	public void carregar() {
		// Order follows INSERT_QUERY's column list, with the counter id in _id.
		bind(1, this.id);
		bind(2, this.pdv);
		bind(3, this.produto);
		bind(4, this.permiteDesconto);
		bind(5, this.metaAvulsaDia);
		bind(6, this.metaAvulsaMes);
		bind(7, this.realAvulsaMes);
		
        executeInsert();
	}
	
	@Override
	public int getKey() {
		return this.id;
	}

	/* CONSTANTES */
	public static final String INSERT_QUERY =
			"INSERT INTO VendaAvulsa (" +
			"_id, CodPdv, CodProduto, PermiteDesconto, MetaAvulsaDia," +
			" MetaAvulsaMes, RealAvulsaMes " +
			") VALUES(?, ?, ?, ?, ?, ?, ?)";
	
	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}
