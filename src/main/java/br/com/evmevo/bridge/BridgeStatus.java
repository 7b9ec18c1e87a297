package br.com.evmevo.bridge;

/**
 * Status de progresso que deve ser enviado via Broadcast para ser tratado pela 
 * activity principal da manutencao.
 */
public class BridgeStatus {

	/**
	 * Porcentagem do progresso ate o momento.
	 */
	public int progress;

	/**
	 * Tipo de status que indica o motivo em que o status foi enviado.
	 */
	public int type;

	/**
	 * Excecao ocorrida dentro do thread que que possivelmente causou algum 
	 * problema.
	 */
	public Exception error;

	/**
	 * Mensagem que deve ser exibida para o usuario.
	 */
	public String info;

	/**
	 * Armazena um dump do que estava acontecendo no momento em que o status
	 * foi criado.
	 */
	private StackTraceElement[] stack;

	/**
	 * Construtor padrao para criar um status vazio.
	 */
	public BridgeStatus() {
		// Type 0 matches no Intents.Status constant, and no stack is captured, so stack stays null
		// until a setter runs.
		progress = 0;
		type = 0;
		error = null;
		info = null;
	}

	/**
	 * Cria uma copia do status.
	 * 
	 * @param rhs
	 */
	public BridgeStatus(BridgeStatus rhs) {
		// Shallow copy: the error object and the stack array are the same references as in rhs,
		// not clones.
		error = rhs.error;
		info = rhs.info;
		progress = rhs.progress;
		stack = rhs.stack;
		type = rhs.type;
	}

	/**
	 * Cria um status de progresso com o valor informado.
	 * 
	 * @param progress
	 *            Valor da progresso.
	 */
	public BridgeStatus(int progress) {
		setProgress(progress);
	}

	/**
	 * Cria um status de progresso com o valor e a informacao informados.
	 * 
	 * @param progress
	 *            Valor da progresso.
	 * @param info
	 *            Informacao breve do que esté acontecendo no momento.
	 */
	public BridgeStatus(int progress, String info) {
		setProgress(progress, info);
	}

	/**
	 * Cria um status de informacao com a mensagem informada.
	 * 
	 * @param info
	 *            Informacao breve do que esté acontecendo no momento.
	 */
	public BridgeStatus(String info) {
		setInformation(info);
	}

	/**
	 * Cria um status de erro com o erro informado.
	 * 
	 * @param error
	 *            Excecao ocorrida no thread.
	 */
	public BridgeStatus(Exception error) {
		setError(error);
	}

	/**
	 * Informa que o status deve ser em progresso.
	 * 
	 * @param progress
	 *            Valor da progresso.
	 */
	public void setProgress(int progress) {
		// Passing null clears any message left by an earlier call.
		setProgress(progress, null);
	}

	/**
	 * Informa que o status deve ser em progresso.
	 * 
	 * @param progress
	 *            Valor da progresso.
	 * @param info
	 *            Informacao breve do que esté acontecendo no momento.
	 */
	public void setProgress(int progress, String info) {
		// Every setter captures the stack again, so the dump shows the latest change, not when the
		// object was built.
		type = Intents.Status.PROGRESS;
		this.progress = progress;
		this.info = info;
		saveStackTrace();
	}

	/**
	 * Informa que o status deve ser em mensagem apenas.
	 * 
	 * @param info
	 *            Informacao breve do que esté acontecendo no momento.
	 */
	public void setInformation(String info) {
		// Only type and info change here; progress and error keep whatever earlier calls set.
		type = Intents.Status.INFORMATION;
		this.info = info;
		saveStackTrace();
	}

	/**
	 * Informa que o status deve ser de alerta.
	 * 
	 * @param info
	 *            Informacao breve do que esté acontecendo no momento.
	 */
	public void setWarning(String info) {
		type = Intents.Status.WARNING;
		this.info = info;
		saveStackTrace();
	}

	/**
	 * Informa que o status deve ser em erro.
	 * 
	 * @param error
	 *            Excecao ocorrida no thread.
	 */
	public void setError(Exception error) {
		// info is left untouched, so a message from an earlier call stays with the error.
		type = Intents.Status.ERROR;
		this.error = error;
		saveStackTrace();
	}

	/**
	 * Informa que o status deve ser em erro.
	 * 
	 * @param info
	 *            Informacao breve do que esté acontecendo no momento.
	 */
	public void setError(String info) {
		// info is set first because setError(Exception) never touches it; the new exception
		// carries the same message, or null if info is null.
		this.info = info;
		setError(new Exception(info));
	}

	/**
	 * Informa que o status deve ser de sucesso.
	 */
	public void setSuccess() {
		// Success resets progress, error and info so nothing from an earlier error or progress
		// status leaks into it.
		type = Intents.Status.SUCCESS;
		progress = 0;
		error = null;
		info = null;
		saveStackTrace();
	}

	/**
	 * Informa que o status deve ser de sucesso.
	 * 
	 * @param info
	 *            Informacao breve do que esté acontecendo no momento.
	 */
	public void setSuccess(String info) {
		type = Intents.Status.SUCCESS;
		this.info = info;
		progress = 0;
		error = null;
		saveStackTrace();
	}

	/**
	 * Informa que o status deve ser de debug.
	 * 
	 * @param info
	 *            Informacao breve do que esté acontecendo no momento.
	 */
	public void setDebugMessage(String info) {
		type = Intents.Status.DEBUG;
		this.info = info;
		saveStackTrace();
	}

	/**
	 * Salva a stack no momento em que o status foi criado.
	 */
	private void saveStackTrace() {
		stack = Thread.currentThread().getStackTrace();
	}
}
