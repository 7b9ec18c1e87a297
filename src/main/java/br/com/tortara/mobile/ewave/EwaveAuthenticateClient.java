/*
 * Logs in to the Ewave service and stores the resulting credentials and token. The with* methods
 * fill the credentials of this client's package, and authenticate sends it. The sent credentials
 * and the reply's token and expiration are then stored through EwaveManager. reauthenticate first
 * rebuilds the credentials from storage; the other clients call it when the stored token is no
 * longer valid.
 */
package br.com.tortara.mobile.ewave;

import br.com.tortara.mobile.webapi.core.WebTargetException;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;

final class EwaveAuthenticateClient extends EwaveClient implements IEwaveAuthenticateClient {
	private EwaveManager ewaveManager;
	private EwavePackageInfo ewavePackageInfo;
	
	public EwaveAuthenticateClient(EwaveManager ewaveManager, EwavePackageInfo ewavePackageInfo) {
		this.ewaveManager = ewaveManager;
		this.ewavePackageInfo = ewavePackageInfo;
	}
	
	@Override
	public void authenticate(String targetName)
            throws WebTargetException, ConfigurationException, EwaveException {
		// Stored credentials are cleared before the call, so if execute throws they stay cleared
		// and no token is saved.
		this.ewaveManager.clearCredentials();
		
		this.ewavePackageInfo.header.transactionId = this.ewaveManager.newTransactionID("AUTH");
		
		// Kept from the request package, because the package returned by execute is the server's
		// reply; these are the values that get persisted.
		EwavePackageInfo.Credentials previousCredentials = ewavePackageInfo.header.credentials;
		
		EwavePackageInfo packageInfo = this.execute("authenticate", this.ewavePackageInfo, targetName);
		
		this.ewaveManager.saveCredentials(previousCredentials);
		// The token is read from the reply header, whose credentials also carry the expiration
		// that isValidToken checks.
		ewaveManager.saveToken(packageInfo.header);
	}

	public void reauthenticate()
            throws WebTargetException, ConfigurationException, EwaveException {
		
		this.ewavePackageInfo.header.credentials = this.ewaveManager.getCredentials();
		
		// A null userId means the main preferences hold no login, so the credentials in the
		// separate cache preferences are used instead.
		if (this.ewavePackageInfo.header.credentials.userId == null) {
			this.ewavePackageInfo.header.credentials = this.ewaveManager.getCachedCredentials();
		}
		
		this.authenticate();
	}
	
	@Override
	public void authenticate()
            throws EwaveException, WebTargetException, ConfigurationException {
		this.ewaveManager.clearCredentials();
		
		this.ewavePackageInfo.header.transactionId = this.ewaveManager.newTransactionID("AUTH");
		
		EwavePackageInfo.Credentials previousCredentials = ewavePackageInfo.header.credentials;
		
		EwavePackageInfo packageInfo = this.execute("authenticate", this.ewavePackageInfo);
		
		this.ewaveManager.saveCredentials(previousCredentials);
		ewaveManager.saveToken(packageInfo.header);
	}

	@Override
	public IEwaveAuthenticateClient withArea(String area) {
		// Alters the credentials in this client's package, so the with* methods must be called
		// before authenticate.
		this.ewavePackageInfo.header.credentials.userDataAttr.area = area;
		return this;
	}

	@Override
	public IEwaveAuthenticateClient withSetor(String setor) {
		this.ewavePackageInfo.header.credentials.userDataAttr.setor = setor;
		return this;
	}

	@Override
	public IEwaveAuthenticateClient withUserSV(String userId, String password, String unb) {
		this.ewavePackageInfo.header.credentials.userId = userId;
		this.ewavePackageInfo.header.credentials.password = password;
		this.ewavePackageInfo.header.credentials.userDataAttr.unb = unb;
		return this;
	}

	@Override
	public IEwaveAuthenticateClient withUserVD(String userId, String cpf, String birthDate, String unb) {
		// Reorders an eight-character date by taking characters 4–7, 2–3 and 0–1 with hyphens
		// between, so ddMMyyyy becomes yyyy-MM-dd. A shorter string throws
		// StringIndexOutOfBoundsException.
		String dateUS = birthDate.substring(4,8)
				.concat("-")
				.concat(birthDate.substring(2,4))
				.concat("-")
				.concat(birthDate.substring(0,2));
		this.ewavePackageInfo.header.credentials.userId = userId;
		this.ewavePackageInfo.header.credentials.dateOfBirth = dateUS;
		this.ewavePackageInfo.header.credentials.cpf = cpf;
		this.ewavePackageInfo.header.credentials.userDataAttr.unb = unb;
		return this;
	}
	
	@Override
	public IEwaveAuthenticateClient withUserAS(String cpf, String birthDate, String unb) {
		String dateUS = birthDate.substring(4,8)
				.concat("-")
				.concat(birthDate.substring(2,4))
				.concat("-")
				.concat(birthDate.substring(0,2));
		// The user ID and password come from the application values held in the body data, not
		// from the arguments.
		this.ewavePackageInfo.header.credentials.userId = ewavePackageInfo.body.data.applicationUserID;
		this.ewavePackageInfo.header.credentials.dateOfBirth = dateUS;
		this.ewavePackageInfo.header.credentials.cpf = cpf;
		this.ewavePackageInfo.header.credentials.userDataAttr.unb = unb;
		this.ewavePackageInfo.header.credentials.password = ewavePackageInfo.body.data.applicationPassword;
		return this;
	}
	
}
