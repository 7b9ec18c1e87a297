package br.com.tortara.mobile.ewave;

import br.com.tortara.mobile.webapi.core.WebTargetException;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;

/**
 * The Interface IEwaveAuthenticateClient.<br/><br/>
 *
 * Essa é a interface para o cliente Ewave de autenticação.
 */
public interface IEwaveAuthenticateClient {
	
	/**
	 * Realiza a autenticação no eWave.
	 * 
	 * @throws EwaveException the exception
     * @throws WebTargetException
     * @throws ConfigurationException
	 */
	void authenticate() throws EwaveException, WebTargetException, ConfigurationException;
	
	/**
	 * Realiza a autenticação no eWave.
	 * 
	 * @param appId - Identificador único da aplicação que está requisitando a autenticação.
	 * 
	 * @throws EwaveException the exception
     * @throws WebTargetException
     * @throws ConfigurationException
	 */
	void authenticate(String appId) throws EwaveException, WebTargetException, ConfigurationException;

	/**
	 * Informe os dados de usuário/CPF/data de nascimento/UNB para montagem do token, todos os dados são <b>obrigatórios</b>.<br/>
	 * 
	 * @param user - Email do usuário
	 * @param cpf - CPF do usuário
	 * @param birthDate - Data de nascimento do usuário (DDMMAAAA)
	 * @param unb - Código da CDD ou Empresa, dependendo do método que será chamado.
	 * 
	 * @return IEwaveAuthenticateClient
	 */
	IEwaveAuthenticateClient withUserVD(String user, String cpf, String birthDate, String unb);
	
	/**
	 * Informe o eCode (eCD) e Empresa para montagem do token para acessar dados de revenda 
	 * diretamente pelo app rodando na CDD, todos os dados são <b>obrigatórios</b>.<br/>
	 * 
	 * @param user - Email do usuário
	 * @param password - Senha do usuário
	 * @param unb - Código da CDD ou Empresa, dependendo do método que será chamado.
	 * 
	 * @return IEwaveAuthenticateClient
	 */
	IEwaveAuthenticateClient withUserSV(String user, String password, String unb);

	/**
	 * Informe o eCode (eCD) e Empresa para montagem do token para acessar dados de revenda 
	 * com intermédio do SCM, todos os dados são <b>obrigatórios</b>.<br/>
	 * 
	 * @param cpf - CPF do usuário
	 * @param birthDate - Data de nascimento do usuário (DDMMAAAA)
	 * @param unb - Código da CDD ou Empresa, dependendo do método que será chamado.
	 * 
	 * @return IEwaveAuthenticateClient
	 */
	IEwaveAuthenticateClient withUserAS(String cpf, String birthDate, String unb);
	
	/**
	 * Informe a Area para montagem do token, essa é a ÚNICA informação opcional.<br/>
	 * 
	 * @param area - Area do usuário.
	 * 
	 * @return IEwaveAuthenticateClient
	 */
	IEwaveAuthenticateClient withArea(String area);

	/**
	 * Informe o Setor para montagem do token, essa é a ÚNICA informação opcional.<br/>
	 * 
	 * @param sector - Setor do usuário.
	 * 
	 * @return IEwaveAuthenticateClient
	 */
	IEwaveAuthenticateClient withSetor(String sector);
}
