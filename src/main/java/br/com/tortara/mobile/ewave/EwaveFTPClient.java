/*
 * Uploads a single file attachment to the Ewave "serviceDescarga" endpoint. The with* methods fill
 * the attachment. send renews the token when needed, copies the stored user and token into the
 * header and returns the status the server reports.
 */
package br.com.tortara.mobile.ewave;

import android.util.Base64;

import br.com.tortara.mobile.webapi.core.WebTargetException;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;

public class EwaveFTPClient extends EwaveClient implements IEwaveFTPClient {
	private EwaveManager ewaveManager;
	private EwavePackageInfo ewavePackageInfo;
	
	public EwaveFTPClient(EwaveManager ewaveManager, EwavePackageInfo ewavePackageInfo) {
		this.ewaveManager = ewaveManager;
		this.ewavePackageInfo = ewavePackageInfo;
		
		// Body leaves attachments null, so it is created here for the with* methods to fill.
		this.ewavePackageInfo.body.attachments = new EwavePackageInfo.BodyAttachments();
	}

    @Override
    public String send(String targetName) throws WebTargetException, ConfigurationException, EwaveException {
        if (!this.ewaveManager.isValidToken()) {
            // Reauthentication uses its own new package, so the attachment in this one is not
            // disturbed. It shares the manager, so the new token is read back below.
            EwaveAuthenticateClient client = new EwaveAuthenticateClient(this.ewaveManager,
                                                                         new EwavePackageInfo());

            client.reauthenticate();
        }

        EwavePackageInfo.Credentials credentials = ewaveManager.getCredentials();
        ewavePackageInfo.header.transactionId = this.ewaveManager.newTransactionID("FTP");
        ewavePackageInfo.header.credentials.userId = credentials.userId;
        ewavePackageInfo.header.credentials.userDataAttr.unb = credentials.userDataAttr.unb;
        ewavePackageInfo.header.token.signedHash = ewaveManager.getSignedHashToken();
        // Marks the request as asynchronous; send returns the reply's status field, not its
        // response.
        ewavePackageInfo.header.async = true;

        return this.execute("serviceDescarga", ewavePackageInfo, targetName).body.data.status;
    }

    @Override
    public String send() throws WebTargetException, ConfigurationException, EwaveException {
        return this.send("");
    }

	@Override
	public IEwaveFTPClient withMimeType(String mimeType) {
		ewavePackageInfo.body.attachments.mimetype = mimeType;
		return this;
	}

	@Override
	public IEwaveFTPClient withFileName(String fileName) {
		// A name "a.txt" is sent as metadata "fileName:a.txt".
		ewavePackageInfo.body.attachments.metadata = "fileName".concat(":").concat(fileName);
		return this;
	}

	@Override
	public IEwaveFTPClient withFileData(byte[] fileData) {
		// NO_WRAP keeps the Base64 text on one line, with no newlines inside the JSON string.
		ewavePackageInfo.body.attachments.value = Base64.encodeToString(fileData,Base64.NO_WRAP);
		return this;
	}

}
