/*
 * Describes one photo attached to a survey answer: its file location, identifiers, upload and sent
 * flags, session id, creation date and collection log. Identity data is fixed by the full
 * constructor, while the client code, the flags, the session id, the log and the date can be
 * changed afterwards. getSessionUUID and getLogColeta replace a null value on first read and store
 * the replacement, so neither getter ever returns null.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.PesquisaThomasLogColetaTTC;

import java.util.Date;

public class PesquisaThomasFotoResposta  {
	
	/**
	 * id, codigoResposta and enderecoArquivo are final, and uuid has no setter, so these four
	 * values stay as the constructor set them.
	 */
	private final int id;
    private int codigoCliente;
	private final int codigoResposta;
	private final String enderecoArquivo;
	private String uuid;
	private boolean uploadConcluido;
    private Date dataCriacao;
    private boolean enviadoNoRequest;
    private String sessionUUID;
    private PesquisaThomasLogColetaTTC logColeta;
    
	public PesquisaThomasFotoResposta(int id, int codigoCliente, int codigoResposta, String enderecoArquivo, String uuid, boolean uploadConcluido, boolean enviadoNoRequest,
			String sessionUUID, PesquisaThomasLogColetaTTC logColeta, Date dataCriacao) {
		this.id = id;
		this.codigoCliente = codigoCliente;
		this.codigoResposta = codigoResposta;
		this.enderecoArquivo = enderecoArquivo;
		this.uuid = uuid;
		this.uploadConcluido = uploadConcluido;
		this.enviadoNoRequest = enviadoNoRequest;
		this.sessionUUID = sessionUUID;
		this.logColeta = logColeta;
		this.dataCriacao = dataCriacao;
	}

	/**
	 * Each getter here runs before its field is assigned, so every field keeps its Java default of
	 * 0, null or false.
	 */
	public PesquisaThomasFotoResposta() {
		this.id = this.getId();
		this.codigoCliente = this.getcodigoCliente();
		this.codigoResposta = this.getCodigoResposta();
		this.enderecoArquivo = this.getEnderecoArquivo();
		this.uuid = this.getUuid();
		this.uploadConcluido = this.isUploadConcluido();
		this.dataCriacao = this.getDataCriacao();
		this.enviadoNoRequest = this.isEnviadoNoRequest();

	}

	public void setEnviadoNoRequest(boolean enviadoNoRequest){
		this.enviadoNoRequest = enviadoNoRequest;
	}
	
	public boolean isEnviadoNoRequest(){
		return this.enviadoNoRequest;
	}

	public int getId() {
		return id;
	}

	public int getcodigoCliente() {
		return codigoCliente;
	}
	
	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	public int getCodigoResposta() {
		return codigoResposta;
	}

	public String getEnderecoArquivo() {
		return enderecoArquivo;
	}

	public String getUuid() {
		return uuid;
	}

	public boolean isUploadConcluido() {
		return uploadConcluido;
	}

	public void setUploadConcluido(boolean uploadConcluido) {
		this.uploadConcluido = uploadConcluido;
	}

	public String getSessionUUID() {
		// The empty string is stored as well as returned, so every later read gives the same
		// non-null value.
		if(sessionUUID == null){
			sessionUUID = "";
		}
		return sessionUUID;
	}

	public void setSessionUUID(String sessionUUID) {
		this.sessionUUID = sessionUUID;
	}

	public PesquisaThomasLogColetaTTC getLogColeta() {
		if(logColeta == null){
			// The new log starts in SEM_STATUS and is kept, so changes made to the returned object
			// stay on this photo.
			logColeta = new PesquisaThomasLogColetaTTC(PesquisaThomasLogColetaTTC.statusFoto.SEM_STATUS);
		}
		return logColeta;
	}

	public void setLogColeta(PesquisaThomasLogColetaTTC logColeta) {
		this.logColeta = logColeta;
	}

	public Date getDataCriacao() {
		return dataCriacao;
	}

	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	@Override
	public String toString() {
		// Client, session, sent flag, date and log are left out of this text.
		return "PesquisaThomasFotoResposta [id=" + id + ", codigoResposta=" + codigoResposta + ", enderecoArquivo="
				+ enderecoArquivo + ", uuid=" + uuid + ", uploadConcluido=" + uploadConcluido + "]";
	}
	
	

}
