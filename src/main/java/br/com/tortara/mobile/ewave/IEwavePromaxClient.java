package br.com.tortara.mobile.ewave;

import br.com.tortara.mobile.webapi.core.WebTargetException;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;

import java.util.Map;

/**
 * The Interface IEwavePromaxClient.<br/><br/>
 *
 * Essa é a interface para o proxy de serviços eWave legados - Promax.
 */
public interface IEwavePromaxClient {
	
	/**
	 * Informe um parâmetro nome-valor para ser incluso na próxima requisição.
	 * 
	 * @param parameterName the parameter name
	 * @param parameterValue the parameter value
	 * @return ewavePromaxClient
	 */
	IEwavePromaxClient withParameter(String parameterName, String parameterValue);

	/**
	 * Informe os parâmetros "plain/text" para serem inclusos na próxima requisição, deve seguir o formato: <b>p_name1=p_value1&p_name2=p_value2&...</b> .
	 * 
	 * @param parameters - Parâmetros.
	 * @return ewavePromaxClient
	 */
	IEwavePromaxClient withParameters(String parameters);
	
	/**
	 * Informe os parâmetros como uma MAP&ltString, String&gt para serem inclusos na próxima requisição, deve seguir o formato: 
	 * <b>Map&ltName, Value&gt</b> .
	 * 
	 * @param parameters - Parâmetros.
	 * @return ewavePromaxClient
	 */
	IEwavePromaxClient withParameters(Map<String, String> parameters);

	/**
	 * Inicia a requisição.
	 * @return a resposta da requisição.
	 * 
	 * @throws EwaveException the exception
	 * @throws ConfigurationException 
	 * @throws WebTargetException 
	 */
	String send() throws WebTargetException, ConfigurationException, EwaveException;
}
