package br.com.tortara.mobile.ewave;

import br.com.tortara.mobile.webapi.core.WebTargetException;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;

/**
 * The Interface IEwaveFTPClient.<br/><br/>
 *
 * Essa é a interface para o cliente Ewave SmartLink/FTP.
 */
public interface IEwaveFTPClient {
	
	/**
	 * Informe o nome do arquivo para envio.<br/>
	 * O nome é obrigatório. Sem ele a aplicação não consegue decidir qual o melhor serviço para requisição.
	 * 
	 * @param fileName - Nome do arquivo, incluindo a extensão.
	 * 
	 * @return ewaveFTPclient
	 */
	IEwaveFTPClient withFileName(String fileName);
	
	/**
	 * Informe o mime-type do arquivo para envio.<br/>
	 * 
	 * @param mimeType - Mime-Type do arquivo.
	 * 
	 * @return ewaveFTPclient
	 */
	IEwaveFTPClient withMimeType(String mimeType);
	
	/**
	 * Informe o arquivo para envio, representado num array de bytes.
	 * 
	 * @param fileData - Content-File
	 * 
	 * @return ewaveFTPclient
	 */
	IEwaveFTPClient withFileData(byte[] fileData);
	
	/**
	 * Inicia o envio para o eWave.
	 * @return a resposta do eWave.
	 * 
	 * @throws EwaveException the exception
	 * @throws ConfigurationException 
	 * @throws WebTargetException 
	 */
	String send() throws WebTargetException, ConfigurationException, EwaveException;
	
	/**
	 * Inicia o envio para o eWave.
	 * @param methodName - Nome do método para o eWave.
	 * @return a resposta do eWave.
	 * 
	 * @throws EwaveException the exception
	 * @throws ConfigurationException 
	 * @throws WebTargetException 
	 */
	String send(String methodName) throws WebTargetException, ConfigurationException, EwaveException;
}
