/*
 * Collects one PDV note-100 criterion row from key/value pairs and inserts it into the
 * MensagemPdvNota100 table. Each instance takes the next value of a class-wide counter as its _id
 * in the constructor. trySetChaveValor fills the fields one pair at a time. carregar then binds
 * them to the seven placeholders of INSERT_QUERY and runs the insert, so every pair must be set
 * before carregar is called.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

/**
 * Classe responsável pela obtenção e carregamento da mensagem pdv (nota 100) no banco de
 * dados.
 *
 */
public class MensagemPdvNota100Dto extends DtoBase {

	/**
	 * Instrução de inserção da mensagem pdv (nota 100) no banco de dados.
	 */
	public final static String INSERT_QUERY = "INSERT INTO MensagemPdvNota100 (_id, "
			+ "CodigoCliente, CodigoCriterio, DescricaoCriterio, MetaCriterio, "
			+ "RealCriterio, PontosCriterio) VALUES (?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Shared by every instance of this class and only incremented in the constructor, so ids run
	 * 1, 2, 3 in creation order within the process.
	 */
	private static int autoIncrement = 0;
	private int id;
	private int codigoCliente;
	private int codigoCriterio;
	private String descricaoCriterio;
	private BigDecimal metaCriterio;
	private BigDecimal realCriterio;
	private int pontosCriterio;
	
	public MensagemPdvNota100Dto() {
		super();
		this.id = ++autoIncrement;
	}
	
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		
		// Keys are compared ignoring case, so "NCODIGOCLIENTE" also matches; an unknown key leaves
		// every field untouched.
		if(chave.equalsIgnoreCase("nCodigoCliente")) {
			this.codigoCliente = getIntValue(valor); 
		}
		else if(chave.equalsIgnoreCase("nCodigoCriterio")) {
			this.codigoCriterio = getIntValue(valor); 
		}
		else if(chave.equalsIgnoreCase("sDescricaoCriterio")) {
			this.descricaoCriterio = valor; 
		}
		else if(chave.equalsIgnoreCase("nMetaCriterio")) {
			this.metaCriterio = getBigDecimalValue(valor);
		}
		else if(chave.equalsIgnoreCase("nRealCriterio")) {
			this.realCriterio = getBigDecimalValue(valor);
		}
		else if(chave.equalsIgnoreCase("nPontosCriterio")) {
			this.pontosCriterio = getIntValue(valor); 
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
		bind(3, this.codigoCriterio);
		bind(4, this.descricaoCriterio);
		bind(5, this.metaCriterio);
		bind(6, this.realCriterio);
		bind(7, this.pontosCriterio);
		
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
