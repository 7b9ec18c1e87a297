/*
 * Inserts one MensagemPdv row holding a client code and the message text read from sDescricaoMsg,
 * which is stored in the MensagemPdv column.
 */
package br.com.tortara.vendas.carga.dto;

public class MensagemPdvDto extends DtoBase {
	private int id;
	private int codigoCliente;
	private String mensagem;
	
	/**
	 * Starts at the default 0 and is pre-incremented per instance, so ids begin at 1 and keep
	 * rising across all instances.
	 */
	private static int autoIncrement;
	
	
	public MensagemPdvDto() {
		super();
		this.id = ++autoIncrement;
	}
	
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		if(chave.equalsIgnoreCase("nCodigoCliente"))
			this.codigoCliente = getIntValue(valor);
		
		else if(chave.equalsIgnoreCase("sDescricaoMsg"))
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
		
		executeInsert(false);		

		
	}

	@Override
	public int getKey() {
		return this.id;
	}
	
	public static final String INSERT_QUERY = "INSERT INTO MensagemPdv (_id, CodigoCliente, MensagemPdv) VALUES (?, ?, ?)";
	
	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}
