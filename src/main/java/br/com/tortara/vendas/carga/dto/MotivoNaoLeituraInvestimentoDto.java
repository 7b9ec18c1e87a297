package br.com.tortara.vendas.carga.dto;

/**
 * Classe responsável pela obtenção e carregamento do motivo de não leitura de
 * investimento no banco de dados.
 *
 */
public class MotivoNaoLeituraInvestimentoDto extends DtoBase {

	/**
	 * Instrução de inserção do motivo de não leitura de investimento no banco de dados.
	 */
	public final static String INSERT_QUERY = "INSERT INTO MotivoNaoLeituraInvestimento (_id, Descricao, Acao, Ordem) VALUES (?, ?, ?, ?)";

	/**
	 * This class has no counter. nCodigo supplies both _id and getKey, so two records with the
	 * same code share the same key and _id.
	 */
	private int id;
	private String descricao;
	private int acao;
	private int ordem;

	public MotivoNaoLeituraInvestimentoDto() {
		super();
	}

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		
		// The incoming code is stored as id. If it is missing, _id is inserted as 0.
		if(chave.equalsIgnoreCase("nCodigo")) {
			this.id = getIntValue(valor);
		}
		else if(chave.equalsIgnoreCase("sDescricao")) {
			this.descricao = valor; 
		}
		else if(chave.equalsIgnoreCase("nAcao")) {
			this.acao = getIntValue(valor);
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
		// Positions follow _id, Descricao, Acao, Ordem in INSERT_QUERY.
		bind(1, this.id);
		bind(2, this.descricao);
		bind(3, this.acao);
		bind(4, this.ordem);
		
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
