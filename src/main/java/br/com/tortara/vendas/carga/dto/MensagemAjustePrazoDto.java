/*
 * Inserts one MensagemAjustePrazo row linking a client code to a message text, keyed by a counter
 * that starts at 1 and is shared by every instance.
 */
package br.com.tortara.vendas.carga.dto;

public class MensagemAjustePrazoDto extends DtoBase {

	private int id;	

	private int codigoCliente;
	
	private String descricaoMsg;
	
	private static int autoIncrement = 1;

	public MensagemAjustePrazoDto() {
		super();
		this.id = autoIncrement++;
	}

	@Override
	public TrySetResult trySetChaveValor(final String chave, final String valor) {
		if (chave.equalsIgnoreCase("nCodigoCliente"))
			this.codigoCliente = getIntValue(valor);
		else if (chave.equalsIgnoreCase("sDescricaoMsg"))
			this.descricaoMsg = valor;
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// The client code goes into the CodCliente column and the message into DescricaoMsg,
		// following the placeholder order of INSERT_QUERY.
		bind(1, id);
		bind(2, codigoCliente);
		bind(3, descricaoMsg);
		
		executeInsert(false);
	}

	public static final String INSERT_QUERY = "INSERT INTO MensagemAjustePrazo (_id, CodCliente, DescricaoMsg) VALUES (?, ?, ?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}

	@Override
	public int getKey() {
		return this.id;
	}

}
