package br.com.tortara.vendas.carga.dto;

/**
 * Classe responsável pela obtenção e carregamento dos motivos de Inativação no Cliente
 * do banco de dados.
 *
 */
public class MotivoInativacaoDto extends DtoBase {

	/**
	 * Instrução de inserção do motivo de inativação no banco de dados.
	 */
	public final static String INSERT_QUERY = "INSERT INTO MotivoInativacao ( CodigoMotivo, "
			+ "DescricaoMotivo) VALUES (?, ?)";
	
	private static int autoIncrement = 0;
	/**
	 * Taken from the per-process counter, but the INSERT has no _id column, so only getKey uses
	 * it.
	 */
	private int id;
	private int codigoMotivo;
	private String descricaoMotivo;

	public MotivoInativacaoDto() {
		super();
		this.id = ++autoIncrement;
	}
	
	/**
	 * Only nCodigoMotivo and sDescricaoMotivo are accepted, case-insensitively.
	 */
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		
		if(chave.equalsIgnoreCase("nCodigoMotivo")) { 
			this.codigoMotivo = getIntValue(valor);
		}
		else if(chave.equalsIgnoreCase("sDescricaoMotivo")) { 
			this.descricaoMotivo = valor;
		}
		else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}
		
		return TrySetResult.VALOR_ADICIONADO;
	}
	@Override
	public void carregar() {

		// Bind order follows CodigoMotivo, then DescricaoMotivo, in INSERT_QUERY.
		bind(1, this.codigoMotivo);
		bind(2, this.descricaoMotivo);

		executeInsert();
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
