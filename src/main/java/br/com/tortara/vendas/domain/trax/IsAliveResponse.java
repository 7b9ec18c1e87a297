/*
 * Status holder with an integer code and a message, set by either constructor or by the setters.
 */
package br.com.tortara.vendas.domain.trax;

public final class IsAliveResponse {

	private int status;		

	private String statusMessage;

	public String getStatusMessage() {
		return this.statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	/**
	 * Only status 1 counts as success; the default constructor's 0 and any other value give false.
	 */
	public boolean isStatusSucesso() {
		return status == 1;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public IsAliveResponse(int status, String statusMessage) {
		this.status = status;
		this.statusMessage = statusMessage;

	}

	/**
	 * Contrutor default.
	 */
	public IsAliveResponse() {
		super();
		this.status = 0;
		this.statusMessage = "";
	}

}
