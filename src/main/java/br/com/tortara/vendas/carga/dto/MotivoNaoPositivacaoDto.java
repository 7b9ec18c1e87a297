package br.com.tortara.vendas.carga.dto;

/**
 * Classe responsável pela obtenção e carregamento da tabela de motivos de não positivação
 * do banco de dados.
 *
 */
public class MotivoNaoPositivacaoDto extends DtoBase {

	/**
	 * Instrução de inserção do motivo de não positivação no banco de dados.
	 */
	public final static String INSERT_QUERY = "INSERT INTO MotivoNaoPositivacao (_id, Descricao, Ordem) VALUES (?, ?, ?)";

	/**
	 * Set from nCodigo and used as both _id and key. Without that key it stays 0.
	 */
	private int codigo;
	private String descricao;
	private int ordem;

	public MotivoNaoPositivacaoDto() {
		super();
	}

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		
		if(chave.equalsIgnoreCase("nCodigo")) {
			this.codigo = getIntValue(valor);
		}
		else if(chave.equalsIgnoreCase("sDescricao")) {
			this.descricao = valor; 
		}
		else if(chave.equalsIgnoreCase("nOrdem")) {
			this.ordem = getIntValue(valor);
		}
		else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// Order must match _id, Descricao, Ordem in INSERT_QUERY.
		bind(1, this.codigo);
		bind(2, this.descricao);
		bind(3, this.ordem);
		
		executeInsert();
	}

	@Override
	public int getKey() {
		return this.codigo;
	}

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}

}
