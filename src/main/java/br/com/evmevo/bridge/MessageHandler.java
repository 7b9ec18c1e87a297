package br.com.evmevo.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Executa uma acao entre a execucao de uma thread secundaria e a thread do sistema.
 */
public class MessageHandler extends Handler {

	/**
	 * Contexto utilizado para tratar o valor dentro do handler.
	 */
	private Context context;

	/**
	 * Handler para as mensagens enviadas.
	 */
	private IMessageListener handler;

	/**
	 * Cria um handler com base no listener, sem utilizar um contexto para ele.
	 * 
	 * @param mListener
	 *            Listener utilizado para tratar os eventos enviados para o handler.
	 */
	public MessageHandler(IMessageListener mListener) {
		// Here the listener always receives a null context.
		this(mListener, null);
	}

	/**
	 * Cria um handler com base no listener e um contexto.
	 * 
	 * @param mListener
	 *            Listener utilizado para tratar os eventos enviados para o handler.
	 * @param ctx
	 *            Contexto que deve ser passado para a execucao do handler.
	 */
	public MessageHandler(IMessageListener mListener, Context ctx) {
		// The implicit Handler() constructor binds to the constructing thread's Looper, so
		// messages are handled on that thread; mListener must be non-null or the first message
		// throws.
		this.handler = mListener;
		this.context = ctx;
	}

	@Override
	public void handleMessage(Message msg) {
		// Returning false hands the message on to Handler's own handleMessage.
		if (!handler.onMessage(context, msg)) {
			super.handleMessage(msg);
		}
	}
}
