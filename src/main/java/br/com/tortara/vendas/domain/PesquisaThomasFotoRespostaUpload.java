/*
 * Photo used for uploads, whose constructor takes codigoResposta before the client code and keeps
 * its own copy of the creation date.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.PesquisaThomasLogColetaTTC;

import java.util.Date;

public final class PesquisaThomasFotoRespostaUpload extends PesquisaThomasFotoResposta
{
	private final Date dataCriacao;
	
	public PesquisaThomasFotoRespostaUpload(int id, int codigoResposta, String enderecoArquivo, String uuid,
			boolean uploadConcluido, boolean enviadoNoRequest, int codigoCliente, String sessionUUID, PesquisaThomasLogColetaTTC logColeta, Date dataCriacao) {

		super(id, codigoCliente, codigoResposta, enderecoArquivo, uuid, uploadConcluido, enviadoNoRequest, sessionUUID, logColeta, dataCriacao);
		// The base class also receives the date, but getDataCriacao below reads only this copy.
		// setDataCriacao changes the base field and not the value this class returns.
		this.dataCriacao = dataCriacao;

	}

	@Override
	public Date getDataCriacao() {
		return dataCriacao;
	}

	@Override
	public String toString() {
		return "PesquisaThomasFotoRespostaUpload [codigoCliente=, dataCriacao=" + dataCriacao + "]";
	}

	
	
	
}
