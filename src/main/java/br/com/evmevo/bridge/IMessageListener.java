package br.com.evmevo.bridge;

import android.content.Context;
import android.os.Message;

/**
 * Interface para tratar mensagens enviadas pelo componente atual.
 */
public interface IMessageListener {
	/**
	 * Disparado quando uma mensagem é enviada pelo handler.
	 * 
	 * @param ctx
	 *            Contexto em que a mensagem foi gerada.
	 * @param msg
	 *            Conteudo da mensagem enviada.
	 * @return {@code true} se a mensagem ja foi tratada, {@code false} para que seja enviada para os outros handlers.
	 */
	public abstract boolean onMessage(Context ctx, Message msg);
}
