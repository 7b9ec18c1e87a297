/*
 * Fills a FamiliaEmbalagem row from the nCodigo and sDescricao pairs and inserts it, using the
 * code itself as _id.
 */
package br.com.tortara.vendas.carga.dto;

public class FamiliaEmbalagemDto extends DtoBase {

	public static final String INSERT_QUERY = "INSERT INTO FamiliaEmbalagem (_id, Descricao) VALUES (?, ?)";

	private int codigo;
	private String descricao;

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {

		if (chave.equalsIgnoreCase("nCodigo"))
			codigo = getIntValue(valor);
		else if (chave.equalsIgnoreCase("sDescricao"))
			descricao = valor;
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// A code of 0, which is also the value when nCodigo never arrives, or a negative code
		// skips the insert silently, with no error raised.
		if (codigo > 0) {
			bind(1, codigo);
			bind(2, descricao);
			executeInsert();
		}
	}

	@Override
	public int getKey() {
		return codigo;
	}

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}
