/*
 * Builds one note-100 installment (client, due date, number and value) from key/value pairs and
 * inserts it into ParcelaPrazao100. Each instance gets a per-class sequential _id in the
 * constructor. trySetChaveValor logs every pair it receives before matching the key. carregar
 * binds the five values in column order, logs the full SQL and then runs the insert.
 */
package br.com.tortara.vendas.carga.dto;

import android.util.Log;

import br.com.tortara.vendas.utils.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Classe responsável pela obtenção e carregamento da parcela prazão (nota 100) no banco
 * de dados.
 *
 */
public class ParcelaPrazao100Dto extends DtoBase {

	/**
	 * Instrução de inserção da parcela prazão (nota 100) no banco de dados.
	 */
	public final static String INSERT_QUERY = "INSERT INTO ParcelaPrazao100 (_id, CodigoCliente,"
			+ " DataVencimento, NumeroParcela, ValorParcela) VALUES (?, ?, ?, ?, ?)";

	private static int autoIncrement = 0;
	private int id; 
	private int codigoCliente;
	private Date dataVencimento;
	private int numeroParcela;
	private BigDecimal valorParcela;
	
	public ParcelaPrazao100Dto() {
		super();
		this.id = ++autoIncrement;
	}
	
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		
		// Logged before the key is matched, so unknown keys also appear in the debug log.
		Log.d("", "CBRParcelaPrazao CHAVE: " + chave + " VALOR: " + valor);
		
		if(chave.equalsIgnoreCase("nCodigoCliente")) {
			this.codigoCliente = getIntValue(valor);
		}
		else if(chave.equalsIgnoreCase("dDataVencimento")) {
			// The due-date text is converted by Data.getDateValue and later bound as a Date in
			// position 3.
			this.dataVencimento = Data.getDateValue(valor); 
		}
		else if(chave.equalsIgnoreCase("nNumeroParcela")) {
			this.numeroParcela = getIntValue(valor); 
		}
		else if(chave.equalsIgnoreCase("nValorParcela")) {
			this.valorParcela = getBigDecimalValue(valor);
		}
		else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		
		bind(1, this.id);
		bind(2, this.codigoCliente);
		bind(3, this.dataVencimento);
		bind(4, this.numeroParcela);
		bind(5, this.valorParcela);
		
		Log.d("", "CBRParcelaPrazao SQL: " + getSqlInsertCompleto());
		
		executeInsert(false);
	}

	@Override
	public int getKey() {
		return this.id;
	}

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}

}
