/*
 * Converts key/value pairs for one question into fields and inserts them into
 * PerguntasFeedbackVendaCerta, with _id taken from a per-class counter rather than from the data.
 * The question code and option arrive under nCodAvaliacao and sOpcaoAvaliacao, not under the
 * column names.
 */
package br.com.tortara.vendas.carga.dto;

public class FeedbackVendaCertaDto extends DtoBase {

	public static final String INSERT_QUERY = "INSERT INTO PerguntasFeedbackVendaCerta (_id, CodigoPergunta, OpcaoPergunta, Ordem, MensagemExplicativa, MensagemPergunta, CampoComentario, CampoComentarioObrigatorio, SelecaoProdutos) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Starts at 1 and is advanced only in the constructor, so ids follow creation order within the
	 * process.
	 */
	private static int autoIncrement = 1;

	private int id;
	private int codigoPergunta;
	private String opcaoPergunta;
	private int ordem;
	private String mensagemExplicativa;
	private String mensagemPergunta;
	private boolean campoComentario;
	private boolean campoComentarioObrigatorio;
	private boolean selecaoProdutos;

	public FeedbackVendaCertaDto() {
		id = autoIncrement++;
	}

	@Override
	public TrySetResult trySetChaveValor(String chave, String valor) {

		// Keys compare case-insensitively, and unknown keys change nothing and return
		// CHAVE_VALOR_NAO_ADICIONADA. The three flags stay false unless their keys arrive.
		if (chave.equalsIgnoreCase("nCodAvaliacao"))
			codigoPergunta = getIntValue(valor);
		else if (chave.equalsIgnoreCase("sOpcaoAvaliacao"))
			opcaoPergunta = valor;
		else if (chave.equalsIgnoreCase("nOrdem"))
			ordem = getIntValue(valor);
		else if (chave.equalsIgnoreCase("sMensagemExplicativa"))
			mensagemExplicativa = valor;
		else if (chave.equalsIgnoreCase("sMensagemPergunta"))
			mensagemPergunta = valor;
		else if (chave.equalsIgnoreCase("bCampoComentario"))
			campoComentario = getBooleanValue(valor);
		else if (chave.equalsIgnoreCase("bCampoComentarioObrigatorio"))
			campoComentarioObrigatorio = getBooleanValue(valor);
		else if (chave.equalsIgnoreCase("bSelecaoProdutos"))
			selecaoProdutos = getBooleanValue(valor);
		else
			return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

		return TrySetResult.VALOR_ADICIONADO;
	}

	@Override
	public void carregar() {
		// Bind indexes must follow the column order of INSERT_QUERY, with position 1 holding the
		// generated id.
		bind(1, id);
		bind(2, codigoPergunta);
		bind(3, opcaoPergunta);
		bind(4, ordem);
		bind(5, mensagemExplicativa);
		bind(6, mensagemPergunta);
		bind(7, campoComentario);
		bind(8, campoComentarioObrigatorio);
		bind(9, selecaoProdutos);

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
