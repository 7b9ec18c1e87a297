/*
 * Builds one planner message row from key/value pairs and writes it to the MensagemPlanner table.
 * The constructor assigns a per-class sequential _id and trySetChaveValor maps three keys to
 * fields. carregar binds _id, client, message and type to the four placeholders, logs the complete
 * SQL text, and then runs the insert.
 */
package br.com.tortara.vendas.carga.dto;

import android.util.Log;

/**
 * Classe responsável pela obtenção e carregamento da mensagem do planner no banco de
 * dados.
 *
 */
public class MensagemPlannerDto extends DtoBase {

	/**
	 * Instrução de inserção da mensagem planner no banco de dados.
	 */
	public final static String INSERT_QUERY = "INSERT INTO MensagemPlanner (_id, "
			+ "CodigoCliente, Mensagem, TipoMensagem) VALUES (?, ?, ?, ?)";

	private static int autoIncrement = 0;
	private int id; 
	private int codigoCliente;
	private String mensagem;
	private int tipoMensagem;

	public MensagemPlannerDto() {
		super();
		this.id = ++autoIncrement;
	}
	
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		
		if(chave.equalsIgnoreCase("nCodigoCliente")) 
			this.codigoCliente = getIntValue(valor);
		else if(chave.equalsIgnoreCase("nTipoMensagem")) 
			this.tipoMensagem = getIntValue(valor);
		else if(chave.equalsIgnoreCase("sMensagem")) 
			this.mensagem = valor;
		else 
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {

		bind(1, this.id);
		bind(2, this.codigoCliente);
		bind(3, this.mensagem);
		bind(4, this.tipoMensagem);
		
		// Logged after the binds but before the insert runs, so the text is still written when the
		// insert then fails; the log tag is an empty string.
		Log.d("", "CBRMensagemPlanner SQL: " + getSqlInsertCompleto());
		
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
