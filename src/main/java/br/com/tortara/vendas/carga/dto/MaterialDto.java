/*
 * Maps a record's material keys onto a Material row, using the parsed nCodigo both as the _id
 * column and as the key returned by getKey.
 */
package br.com.tortara.vendas.carga.dto;

public class MaterialDto extends DtoBase {

	private int codigo;

	private String descricao;

	private int tipo;

	private boolean instalavel;

	private int codigoEmbalagem;

	private int capacidade;

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		if (chave.equalsIgnoreCase("nCodigo"))
			this.codigo = getIntValue(valor.substring(1));

		else if (chave.equalsIgnoreCase("sDescricao"))
			this.descricao = valor;

		else if (chave.equalsIgnoreCase("nTipo"))
			this.tipo = getIntValue(valor);

		else if (chave.equalsIgnoreCase("bInstala"))
			this.instalavel = getBooleanValue(valor);

		else if (chave.equalsIgnoreCase("nCodEmbalagem"))
			this.codigoEmbalagem = getIntValue(valor);

		else if (chave.equalsIgnoreCase("nCapacidade"))
			this.capacidade = getIntValue(valor);

		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, codigo);
		bind(2, descricao);
		bind(3, tipo);
		// bInstala is parsed as a boolean and stored in the IndicadorInstalavel column.
		bind(4, instalavel);
		bind(5, codigoEmbalagem);
		bind(6, capacidade);
		executeInsert();
	}

	@Override
	public int getKey() {
		return codigo;
	}

	public static final String INSERT_QUERY = " INSERT INTO Material"
			+ " (_id, Descricao, Tipo, IndicadorInstalavel, CodigoEmbalagem, Capacidade) " + " VALUES (?, ?, ?, ?, ?, ?)";

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}
