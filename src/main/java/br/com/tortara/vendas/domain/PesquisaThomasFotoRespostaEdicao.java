/*
 * Photo used when editing, which adds a permiteExclusao flag, fixed at construction, to everything
 * the base photo stores.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.PesquisaThomasLogColetaTTC;

import java.util.Date;

public final class PesquisaThomasFotoRespostaEdicao extends PesquisaThomasFotoResposta
{
	private final boolean permiteExclusao;
	
	/**
	 * The argument order differs from the base constructor: permiteExclusao sits between
	 * enviadoNoRequest and sessionUUID, and idCliente is passed on as the base codigoCliente.
	 */
	public PesquisaThomasFotoRespostaEdicao(int id, int idCliente, int codigoResposta, String enderecoArquivo, String uuid,
			boolean uploadConcluido, boolean enviadoNoRequest, boolean permiteExclusao, String sessionUUID, PesquisaThomasLogColetaTTC logColeta,
			Date dataCriacao) {

		super(id, idCliente, codigoResposta, enderecoArquivo, uuid, uploadConcluido, enviadoNoRequest, sessionUUID, logColeta, dataCriacao);
		this.permiteExclusao = permiteExclusao;

	}

	@Override
	public String toString() {
		// Prints only the flag, none of the inherited fields.
		return "PesquisaThomasFotoRespostaEdicao [permiteExclusao=" + isPermiteExclusao() + "]";
	}

	public boolean isPermiteExclusao() {
		return permiteExclusao;
	}
	
	
	
}
