package br.com.evmevo.bridge;

/**
 * Notifica que o conteudo de um arquivo de modelo (template) possui algum tipo de erro nao esperado durante a
 * inicializacao de um template.
 */
public class InvalidContentException extends RuntimeException {

	/**
	 * Versionamento do serializer.
	 */
	private static final long serialVersionUID = 5586749726888699887L;

	/**
	 * Cria uma excecao padrao.
	 */
	public InvalidContentException() {
		// Unchecked, so template setup code can throw it without declaring it; this form leaves
		// the message null.
		super();
	}

	/**
	 * Cria uma excecao com base na mensagem informada.
	 * 
	 * @param detailMessage
	 *            Mensagem a ser utilizada como base.
	 */
	public InvalidContentException(String detailMessage) {
		super(detailMessage);
	}

}
