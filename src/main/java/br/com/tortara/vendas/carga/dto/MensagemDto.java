/*
 * Inserts one Mensagem row whose _id is the input's nCodigoMensagem, with sTexto stored as
 * Descricao and nTipo as Tipo.
 */
package br.com.tortara.vendas.carga.dto;

public class MensagemDto extends DtoBase {

	private int id;

	private String descricao;

	private int tipo;

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {

		// If nCodigoMensagem never arrives, id and getKey stay at the int default 0.
		if (chave.equalsIgnoreCase("nCodigoMensagem"))
			this.id = getIntValue(valor);

		else if (chave.equalsIgnoreCase("sTexto"))
			this.descricao = valor;

		else if (chave.equalsIgnoreCase("nTipo"))
			this.tipo = getIntValue(valor);

		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// Binding order must match the (_id, Descricao, Tipo) column list.
		bind(1, id);
		bind(2, descricao);
		bind(3, tipo);
		executeInsert();
	}

	@Override
	public int getKey() {
		return id;
	}

	public static final String INSERT_QUERY = "INSERT INTO Mensagem (_id, Descricao, Tipo) "
			+ "VALUES (?, ?, ?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}

}
