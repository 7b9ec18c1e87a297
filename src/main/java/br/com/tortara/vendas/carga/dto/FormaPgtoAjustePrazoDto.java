/*
 * Fills one FormaPgtoAjustePrazo row from key/value pairs and inserts it. The _id comes from a
 * per-class counter starting at 1, and the form code is carried separately in CodigoForma.
 */
package br.com.tortara.vendas.carga.dto;

public class FormaPgtoAjustePrazoDto extends DtoBase {

	public static final String INSERT_QUERY = "INSERT INTO FormaPgtoAjustePrazo (_id, CodigoForma, Descricao, Ordem, PrazoInicial, PrazoFinal)"
			+ "VALUES (?, ?, ?, ?, ?, ?)";
	private static int autoIncrement = 1;
	
	private int id;
	private int codigoForma;
	private String descricao;
	private int ordem;
	private int prazoInicial;
	private int prazoFinal;

	public FormaPgtoAjustePrazoDto() {
		id = autoIncrement++;
	}
	
	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {
		
		// Keys match case-insensitively, and unknown ones return CHAVE_VALOR_NAO_ADICIONADA. Int
		// fields whose keys never arrive stay 0, so PrazoInicial and PrazoFinal would then both be
		// bound as 0.
		if (chave.equalsIgnoreCase("nCodigoForma"))
			codigoForma = getIntValue(valor);
		else if (chave.equalsIgnoreCase("sDescricao"))
			descricao = valor;
		else if (chave.equalsIgnoreCase("nOrdem"))
			ordem = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nPrazoInicial"))
			prazoInicial = getIntValue(valor);
		else if (chave.equalsIgnoreCase("nPrazoFinal"))
			prazoFinal = getIntValue(valor);
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
		
		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		bind(1, id);
		bind(2, codigoForma);
		bind(3, descricao);
		bind(4, ordem);
		bind(5, prazoInicial);
		bind(6, prazoFinal);

		executeInsert(false);
	}

	@Override
	public int getKey() {
		return id;
	}

	@Override
	public String getInsertQuery() {
		return INSERT_QUERY;
	}
}
