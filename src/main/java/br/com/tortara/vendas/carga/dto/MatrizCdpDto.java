/*
 * Holds one row of the MatrizCdp table: a day range from diasInicial to diasFinal with its
 * interest, fine and discount percentages, installment counts and boleto settings.
 * trySetChaveValor parses each recognised key into its field and raises the three installment
 * counts to at least 1. carregar binds the fourteen fields in column order before inserting. The
 * _id value comes from a counter shared by every instance rather than from the input.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class MatrizCdpDto extends DtoBase {
	private int id;
	
	private int diasInicial;
	
	private int diasFinal;
	
	private BigDecimal percentualJuros;
	
	private BigDecimal percentualMulta;
	
	private BigDecimal percentualDescontoAvista;
	
	private BigDecimal percentualDescontoAprazo;
	
	private int parcelasMes;
	
	private int parcelasQuinzenal;
	
	private int parcelasSemanal;

	private BigDecimal valorMinimoParcela;

	private BigDecimal valorJurosFuturos;

	private int diasVencimentoBoleto;

	private BigDecimal valorMaxVendaNegociado;

	/**
	 * Post-incremented from 1, so ids run 1, 2, 3 for successive instances during the process.
	 */
	private static int autoIncrement = 1;
	
	
	public MatrizCdpDto()
	{
		super();
		this.id = autoIncrement++;
	}
	
	
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		if(chave.equalsIgnoreCase("nDiasInicial"))
			this.diasInicial = getIntValue(valor);
		
		else if(chave.equalsIgnoreCase("nDiasFinal"))
			this.diasFinal = getIntValue(valor);
		
		else if(chave.equalsIgnoreCase("nPercentualJuros"))
			this.percentualJuros = getBigDecimalValue(valor);
		
		else if(chave.equalsIgnoreCase("nPercentualMulta"))
			this.percentualMulta = getBigDecimalValue(valor);
		
		else if(chave.equalsIgnoreCase("nPercentualDescontoVista"))
			this.percentualDescontoAvista = getBigDecimalValue(valor);
		
		else if(chave.equalsIgnoreCase("nPercentualDescontoPrazo"))
			this.percentualDescontoAprazo = getBigDecimalValue(valor);
		
		else if(chave.equalsIgnoreCase("nParcelasMes"))
		{
			this.parcelasMes = getIntValue(valor);
			
			// A parsed value of 0 or below, such as -2, is replaced by 1 so the count is never
			// zero; this only runs when the key is present, so a record without nParcelasMes
			// leaves the field at 0.
			if(this.parcelasMes <= 0) 
				this.parcelasMes = 1;
		}
		else if(chave.equalsIgnoreCase("nParcelasQuinzena"))
		{
			this.parcelasQuinzenal = getIntValue(valor);
			
			// Same floor as the monthly count: 0 or a negative value becomes 1.
			if(this.parcelasQuinzenal <= 0) 
				this.parcelasQuinzenal = 1;
		}
		else if(chave.equalsIgnoreCase("nParcelasSemana"))
		{
			this.parcelasSemanal = getIntValue(valor);	
			
			// Same floor again for the weekly count.
			if(this.parcelasSemanal <= 0) 
				this.parcelasSemanal = 1;
		}
		else if(chave.equalsIgnoreCase("nValorMinimoParcela"))
		{
			this.valorMinimoParcela = getBigDecimalValue(valor);
		}else if(chave.equalsIgnoreCase("nValorJurosFuturos"))
		{
			this.valorJurosFuturos = getBigDecimalValue(valor);
		}else if(chave.equalsIgnoreCase("nDiasVencBoleto"))
		{
			this.diasVencimentoBoleto = getIntValue(valor);
		}else if(chave.equalsIgnoreCase("nValorMaxVendaNeg"))
		{
			this.valorMaxVendaNegociado = getBigDecimalValue(valor);
		}
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// Positions 1 to 14 mirror the column list of INSERT_QUERY, so a new column needs both a
		// placeholder there and a bind at the matching index here.
		bind(1, this.id);
		bind(2, this.diasInicial);
		bind(3, this.diasFinal);
		bind(4, this.percentualJuros);
		bind(5, this.percentualMulta);
		bind(6, this.percentualDescontoAvista);
		bind(7, this.percentualDescontoAprazo);
		bind(8, this.parcelasMes);
		bind(9, this.parcelasQuinzenal);
		bind(10, this.parcelasSemanal);
		bind(11, this.valorMinimoParcela);
		bind(12, this.valorJurosFuturos);
		bind(13, this.diasVencimentoBoleto);
		bind(14, this.valorMaxVendaNegociado);
		executeInsert(false);
	}

	@Override
	public int getKey() {
		return this.id;
	}
	
	public static final String INSERT_QUERY = "INSERT INTO MatrizCdp " +
	        " (_id, DiasInicial, DiasFinal, PercentualJuros, PercentualMulta, PercentualDescontoAvista, " +
			" PercentualDescontoAprazo, ParcelasMes, ParcelasQuinzenal, ParcelasSemanal,ValorMinimoParcela,ValorJurosFuturos,DiasVencimentoBoleto, ValorMaxVendaNegociado) " +
			" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?)";
	
	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}
