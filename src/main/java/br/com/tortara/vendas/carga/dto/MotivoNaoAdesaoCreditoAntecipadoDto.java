package br.com.tortara.vendas.carga.dto;

/**
 * Classe responsável pela obtenção e carregamento do motivo de não adesão do crédito
 * antecipado no banco de dados.
 *
 */
public class MotivoNaoAdesaoCreditoAntecipadoDto extends DtoBase {

	/**
	 * Instrução de inserção do motivo de não adesão do crédito antecipado no banco
	 * de dados.
	 */
	public final static String INSERT_QUERY = "INSERT INTO MotivoNaoAdesaoCreditoAntecipado (_id, " +
            "Descricao, IndicadorReversivel) VALUES (?, ?, ?)";

	/**
	 * Set from nCodigo and used both as the inserted _id and as the key. If that key never
	 * arrives, it stays 0.
	 */
	private int codigo;
	private String descricao;
    private boolean reversivel;

	public MotivoNaoAdesaoCreditoAntecipadoDto() {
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
        else if(chave.equalsIgnoreCase("bReversivel")) {
            // Only "S", in either case, gives true. Any other text, or null, gives false.
            this.reversivel = "S".equalsIgnoreCase(valor);
        }
        else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// Positions follow _id, Descricao, IndicadorReversivel in INSERT_QUERY.
		bind(1, this.codigo);
		bind(2, this.descricao);
        bind(3, this.reversivel);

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
