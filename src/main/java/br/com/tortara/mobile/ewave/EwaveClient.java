/*
 * Shared request step for all clients. It serializes the package, posts it to an endpoint of the
 * "ewave" web target and turns the reply back into a package. A fault in the reply header is
 * raised as an EwaveException.
 */
package br.com.tortara.mobile.ewave;

import android.util.Log;

import br.com.tortara.mobile.webapi.MobileWebAPI;
import br.com.tortara.mobile.webapi.core.WebTargetException;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;

abstract class EwaveClient {

    protected EwavePackageInfo execute(String endpoint, EwavePackageInfo ewavePackageInfo)
            throws WebTargetException, ConfigurationException, EwaveException {
        return this.execute(endpoint, ewavePackageInfo, "");
    }

	protected EwavePackageInfo execute(String endpoint, EwavePackageInfo ewavePackageInfo, String targetName)
            throws WebTargetException, ConfigurationException, EwaveException {
		final String targetNameTemp = "ewave";

		Log.i(Ewave.LOG_TAG, String.format("Executando Target {%s} - Endpoint {%s} - " +
				"Transaction {%s}",
				targetNameTemp, endpoint, ewavePackageInfo.header.transactionId));

		// A non-empty targetName selects a named variant of the fixed "ewave" target; null or
		// empty uses the default.
		byte[] response = ((targetName != null) && !targetName.isEmpty()
				? MobileWebAPI.WebTarget(targetNameTemp, targetName)
				: MobileWebAPI.WebTarget(targetNameTemp))
				.withEndpointName(endpoint)
				.withContent(ewavePackageInfo.toByteArray())
				.build()
				.execute();
		
		// The returned object is a new package built from the reply, and the caller's package
		// stays as it was sent.
		ewavePackageInfo = EwavePackageInfo.fromByteArray(response);
		
		if (ewavePackageInfo.header.fault != null) {
			throw EwaveException.Fault(ewavePackageInfo.header.fault.errorCode,ewavePackageInfo.header.fault.errorMessage);
		}
		
		return ewavePackageInfo;
	}

}
