package br.com.tortara.vendas.carga.dto;

/**
 * Classe responsável pela obtenção e carregamento da ordem de apresentação
 * dos produtos indicados e complementares no banco de dados.
 *
 */
public class OrdemProdutoIndicadoDto extends DtoBase {

	/**
	 * Instrução de inserção da ordem do produto indicado no banco de dados.
	 */
	public final static String INSERT_QUERY = "INSERT INTO OrdemProdutoIndicado(_id, CodigoCategoriaVarejo, CodigoProduto, Ordem) VALUES (?, ?, ?, ?)";

	/**
	 * A per-process counter from 1, shared by all instances, that gives each row its _id.
	 */
	private static int autoIncrement = 0;
	private int id; 
	private int codigoProduto;
	private int codigoCategoriaVarejo;
	private int ordem;

	public OrdemProdutoIndicadoDto() {
		super();
		this.id = ++autoIncrement;
	}
	
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		
		if(chave.equalsIgnoreCase("nCodigoProduto")) {
			this.codigoProduto = getIntValue(valor);
		}
		else if(chave.equalsIgnoreCase("nCodigoCategoriaVarejo")) {
			this.codigoCategoriaVarejo = getIntValue(valor);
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
		
		// CodigoCategoriaVarejo is position 2 and CodigoProduto position 3, the reverse of the
		// field declarations. Keep positions tied to INSERT_QUERY, not to field order.
		bind(1, this.id);
		bind(2, this.codigoCategoriaVarejo);
		bind(3, this.codigoProduto);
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
