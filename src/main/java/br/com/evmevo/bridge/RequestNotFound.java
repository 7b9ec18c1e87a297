package br.com.evmevo.bridge;

/**
 * Identifica que o bundle enviado dentro da mensagem de requisicao nao pode ser resolvido/processado pelo handler, por
 * nao existir um identificador da solicitacao na mensagem.
 */
public class RequestNotFound extends RuntimeException {

	/**
	 * Versionamento da classe.
	 */
	private static final long serialVersionUID = 1L;

}
