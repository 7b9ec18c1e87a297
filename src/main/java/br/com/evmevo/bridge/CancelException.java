package br.com.evmevo.bridge;

/**
 * Indica que o usuario cancelou a operacao.
 */
public class CancelException extends RuntimeException {

	/**
	 * Identificador do tipo seriealizavel.
	 */
	private static final long serialVersionUID = -4849951653252674423L;

	/**
	 * Construtor padrao.
	 */
	public CancelException() {
		// As a RuntimeException it unwinds through methods that declare no throws clause.
		super();
	}

	/**
	 * Construtor extendido.
	 * 
	 * @param msg
	 *            Mensagem informada ao usuario.
	 */
	public CancelException(String msg) {
		super(msg);
	}
}
