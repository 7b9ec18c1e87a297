/*
 * Turns key/value pairs into one internal-seller message and inserts it into
 * MensagemVendedorInterno. Only the client code and the content are bound. _id is not a column of
 * the insert and IndicadorEnviada is written as the literal 0, so the counter id set in the
 * constructor is used only by getKey.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

/**
 * Classe responsável pela obtenção e carregamento da mensagem vendedor interno no
 * banco de dados.
 *
 */
public class MensagemVendedorInternoDto extends DtoBase {

	/**
	 * Instrução de inserção da mensagem vendedor interno no banco de dados.
	 */
	public final static String INSERT_QUERY = "INSERT INTO MensagemVendedorInterno ( "
			+ "CodigoCliente, Conteudo, IndicadorEnviada ) VALUES ( ?, ?, 0 )";

	private static int autoIncrement = 0;
	private int id;
	private int codigoCliente;
	private String conteudo;
	
	public MensagemVendedorInternoDto() {
		super();
		this.id = ++autoIncrement;
	}
	
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		
		if(chave.equalsIgnoreCase("nCodigoCliente")) 
			this.codigoCliente = getIntValue(valor);
		else if(chave.equalsIgnoreCase("sMensagemVDI")) 
			this.conteudo = valor;
		else 
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {

		bind(1, this.codigoCliente);
		bind(2, this.conteudo);
		
		// Any exception from the insert is caught and logged as a warning together with the
		// statement text, so a failing row does not stop the caller.
		try {
			executeInsert(false);
		} catch (Exception e) {

			Log.w("MENSAGEM_VENDEDOR_INTERNO", "Erro ao criar o mensagem vendedor interno: " + getSqlInsertCompleto() + " | " + e.getMessage());
		}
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
