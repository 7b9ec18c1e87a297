/*
 * Extends the Promax client with fluent setters for method name, matricula code and team code.
 */
package br.com.tortara.mobile.ewave;

public interface IEwaveSivAsClient extends IEwavePromaxClient {
	
	IEwaveSivAsClient withMethodName(String methodName);
	
	IEwaveSivAsClient withCodigoMatricula(String codigoMatricula);
	
	IEwaveSivAsClient withCodigoEquipe(String codigoEquipe);

}
