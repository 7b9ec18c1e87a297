/*
 * Variant of the Promax client for the "default-endpoint" endpoint. It adds a method name and two
 * codes, which send places in the header and body data. send uses the stored token as it is,
 * without the validity check the parent performs.
 */
package br.com.tortara.mobile.ewave;

import br.com.tortara.mobile.webapi.core.WebTargetException;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;

public class EwaveSivAsClient extends EwavePromaxClient implements IEwaveSivAsClient {
    private String methodName;
    private String codigoMatricula;
    private String codigoEquipe;

    public EwaveSivAsClient(EwaveManager ewaveManager, EwavePackageInfo ewavePackageInfo) {
        super(ewaveManager, ewavePackageInfo);
    }

    @Override
    public String send() throws WebTargetException, ConfigurationException, EwaveException {
        this.ewavePackageInfo.header.credentials.userId = ewaveManager.getCredentials().userId;
        this.ewavePackageInfo.header.token.signedHash = ewaveManager.getSignedHashToken();
        this.ewavePackageInfo.header.transactionId = ewaveManager.newTransactionID("PRO");
        this.ewavePackageInfo.header.methodName = this.methodName;
        this.ewavePackageInfo.body.data.pCodigoMatricula = this.codigoMatricula;
        this.ewavePackageInfo.body.data.pCodigoEquipe = this.codigoEquipe;
        // Nulls the application user ID and password so that Gson leaves them out of this request.
        this.ewavePackageInfo.body.data.applicationPassword = null;
        this.ewavePackageInfo.body.data.applicationUserID = null;

        return this.execute("default-endpoint", ewavePackageInfo).body.data.response;
    }

    @Override
    public IEwavePromaxClient withParameter(String key, String value) {
        // Only delegates to the parent, so parameters accumulate in header.serviceName just as
        // they do there.
        return super.withParameter(key, value);
    }

    @Override
    public EwaveSivAsClient withCodigoMatricula(String codigoMatricula) {
        this.codigoMatricula = codigoMatricula;
        return this;
    }

    @Override
    public IEwaveSivAsClient withCodigoEquipe(String codigoEquipe) {
        this.codigoEquipe = codigoEquipe;
        return this;
    }

    @Override
    public IEwaveSivAsClient withMethodName(String methodName) {
        this.methodName = methodName;
        return this;
    }
}
