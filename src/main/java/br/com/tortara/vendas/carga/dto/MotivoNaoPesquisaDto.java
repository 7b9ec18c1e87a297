/*
 * Maps key/value pairs for one no-survey reason onto fields and inserts them into
 * MotivoNaoPesquisa. The six bound values fill CodigoErp through Acao in column order. The
 * per-class counter id from the constructor is not part of the insert and is returned only by
 * getKey.
 */
package br.com.tortara.vendas.carga.dto;

/**
 * Classe responsável pela obtenção e carregamento dos motivos de não pesquisa no banco de
 * dados.
 *
 */
public class MotivoNaoPesquisaDto extends DtoBase {

	/**
	 * Instrução de inserção do motivo de não pesquisa no banco de dados.
	 */
	public final static String INSERT_QUERY = "INSERT INTO MotivoNaoPesquisa ( CodigoErp, " +
            "Descricao, Ordem, Origem, Tipo, Acao) VALUES (?, ?, ?, ?, ?, ?)";

	private static int autoIncrement = 0;
	private int id; 

	private int codigoErp;
	private String descricao; 
	private int ordem;
	private String origem; 
	private String tipo; 
	private int acao;

	public MotivoNaoPesquisaDto() {
		super();
		this.id = ++autoIncrement;
	}
	
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		// The incoming key "nCodigo" fills codigoErp, and "sCodigoOrigem" fills origem as raw
		// text. Matching ignores case, and any other key returns CHAVE_VALOR_NAO_ADICIONADA
		// without changing a field.
		if(chave.equalsIgnoreCase("nCodigo")) {
			this.codigoErp = getIntValue(valor);
		}
		else if(chave.equalsIgnoreCase("sDescricao")) {
			this.descricao = valor;
		}
		else if(chave.equalsIgnoreCase("nOrdem")) {
			this.ordem = getIntValue(valor);
		}
		else if(chave.equalsIgnoreCase("sCodigoOrigem")) {
			this.origem = valor;
		}
		else if(chave.equalsIgnoreCase("sTipo")) {
			this.tipo = valor;
		}
		else if(chave.equalsIgnoreCase("nAcao")) {
			this.acao = getIntValue(valor);
		}
		else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {

		bind(1, this.codigoErp);
		bind(2, this.descricao);
		bind(3, this.ordem);
		bind(4, this.origem);
		bind(5, this.tipo);
		bind(6, this.acao);
		
		// Uses the no-argument executeInsert, unlike the message DTOs, which pass false.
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
