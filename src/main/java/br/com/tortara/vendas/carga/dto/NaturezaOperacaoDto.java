/*
 * Reads the attributes of one operation nature from key/value pairs and inserts them as a row of
 * NaturezaOperacao. The class declares no constructor, so _id is not taken from a counter but from
 * the "nCodigo" value, and getKey returns that same code. Six flags are parsed from text into
 * booleans and two codes into ints. carregar binds all ten values in the column order of
 * INSERT_QUERY.
 */
package br.com.tortara.vendas.carga.dto;

/**
 * Classe responsável pela obtenção e carregamento da natureza de operação no banco
 * de dados.
 *
 */
public class NaturezaOperacaoDto extends DtoBase {

	/**
	 * Instrução de inserção da natureza de operação no banco de dados.
	 */
	public final static String INSERT_QUERY = "INSERT INTO NaturezaOperacao (_id, Descricao, " +
            "IndicadorVisivel, IndicadorVolume, IndicadorFaturamento, IndicadorAluguel, " +
            " IndicadorBonificacao, IndicadorVasilhame, TipoBonificacao, CodigoTipoMovimento)" +
            " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	private int id;
	private String descricao;
	private boolean visivel;
	private boolean volume;
	private boolean faturamento;
	private boolean aluguel;
	private boolean bonificacao;
	private boolean vasilhame;
	private int tipoBonificacao;
	private int codigoTipoMovimento;

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		if(chave.equalsIgnoreCase("nCodigo")) {
			this.id = getIntValue(valor);
		}
		else if(chave.equalsIgnoreCase("sDescricao")) {
			this.descricao = valor; 
		}
        else if(chave.equalsIgnoreCase("bVolume")) {
			// A flag is true only when the value is "S" in either case: "s" gives true, while "N",
			// "" or null give false, because the literal is the receiver of equalsIgnoreCase.
			this.volume = "S".equalsIgnoreCase(valor);
		}
        else if(chave.equalsIgnoreCase("bVisivel")) {
			this.visivel = "S".equalsIgnoreCase(valor);
		}
        else if(chave.equalsIgnoreCase("bFaturamento")) {
			this.faturamento = "S".equalsIgnoreCase(valor);
		}
        else if(chave.equalsIgnoreCase("bAluguel")) {
			this.aluguel = "S".equalsIgnoreCase(valor);
		}
        else if(chave.equalsIgnoreCase("bBonificacao")) {
			this.bonificacao = "S".equalsIgnoreCase(valor);
		}
        else if(chave.equalsIgnoreCase("bVasilhame")) {
			this.vasilhame = "S".equalsIgnoreCase(valor);
		}
        else if(chave.equalsIgnoreCase("bTipoBonificacao")) {
            // The key "bTipoBonificacao" is read as an int through getIntValue, not as an "S"
            // flag.
            this.tipoBonificacao = getIntValue(valor);
        }
        else if(chave.equalsIgnoreCase("nTipoMovimento")) {
            this.codigoTipoMovimento = getIntValue(valor);
        }
        else {
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		}
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, this.id);
		bind(2, this.descricao);
        // visivel is bound before volume to follow the column order IndicadorVisivel,
        // IndicadorVolume, even though trySetChaveValor checks the keys the other way round.
        bind(3, this.visivel);
		bind(4, this.volume);
		bind(5, this.faturamento);
		bind(6, this.aluguel);
		bind(7, this.bonificacao);
		bind(8, this.vasilhame);
		bind(9, this.tipoBonificacao);
		bind(10, this.codigoTipoMovimento);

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
