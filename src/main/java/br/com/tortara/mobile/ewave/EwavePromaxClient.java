/*
 * Sends a generic query to the Ewave "generic" endpoint. The query is a string of key=value pairs
 * built in header.serviceName by the withParameter methods. send makes sure a valid token exists,
 * copies the stored user and token into the header with a new transaction ID, and returns the
 * reply's response text.
 */
package br.com.tortara.mobile.ewave;

import br.com.tortara.mobile.common.StrUtils;
import br.com.tortara.mobile.webapi.core.WebTargetException;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public  class EwavePromaxClient extends EwaveClient implements IEwavePromaxClient {
    protected EwaveManager ewaveManager;
    protected EwavePackageInfo ewavePackageInfo;

    public EwavePromaxClient(EwaveManager ewaveManager, EwavePackageInfo ewavePackageInfo) {
        this.ewaveManager = ewaveManager;
        this.ewavePackageInfo = ewavePackageInfo;
        // Starts empty, not null, so the concat calls below cannot hit a null.
        this.ewavePackageInfo.header.serviceName = "";
    }

    @Override
    public IEwavePromaxClient withParameters(String queryParameters) {
        // Null or blank input leaves the query unchanged.
        if (StrUtils.isNullOrEmpty(queryParameters))
            return this;

        // An "&" goes in only when something is already there, so withParameter("a","1") then
        // withParameter("b","2") gives "a=1&b=2".
        if (!StrUtils.isNullOrEmpty(this.ewavePackageInfo.header.serviceName))
            this.ewavePackageInfo.header.serviceName = this.ewavePackageInfo.header.serviceName.concat("&");

        this.ewavePackageInfo.header.serviceName = this.ewavePackageInfo.header.serviceName.concat(queryParameters);
        return this;
    }

    @Override
    public IEwavePromaxClient withParameter(String key, String value) {
        if (!StrUtils.isNullOrEmpty(this.ewavePackageInfo.header.serviceName))
            this.ewavePackageInfo.header.serviceName = this.ewavePackageInfo.header.serviceName.concat("&");

        // Key and value are appended as given, with no escaping.
        this.ewavePackageInfo.header.serviceName = this.ewavePackageInfo.header.serviceName
                .concat(key).concat("=").concat(value);
        return this;
    }

    @Override
    public IEwavePromaxClient withParameters(Map<String, String> queryParameters) {
        Set<Entry<String, String>> entrySet = queryParameters.entrySet();

        // Pairs are added in the map's iteration order.
        for (Entry<String, String> entry : entrySet)
            this.withParameter(entry.getKey(), entry.getValue());

        return this;
    }

	@Override
	public String send() throws WebTargetException, ConfigurationException, EwaveException {
		if (!this.ewaveManager.isValidToken()) {
			// A new package is used for reauthentication, so this request's query is untouched;
			// the shared manager then supplies the new token.
			EwaveAuthenticateClient client = new EwaveAuthenticateClient(this.ewaveManager, 
                                                                         new EwavePackageInfo());
			client.reauthenticate();
		}
		
		this.ewavePackageInfo.header.credentials.userId = this.ewaveManager.getCredentials().userId;
		this.ewavePackageInfo.header.token.signedHash = this.ewaveManager.getSignedHashToken();
		this.ewavePackageInfo.header.transactionId = this.ewaveManager.newTransactionID("PRO");
		
		
		return this.execute("generic", this.ewavePackageInfo).body.data.response;
	}
}
