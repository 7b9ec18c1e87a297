package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.pesquisaMaisVolume.PerguntaMaisVolume;
import br.com.tortara.vendas.domain.pesquisaMaisVolume.RespostaMaisVolume;

import java.util.List;

public interface IPesquisaMaisVolumeRepository {

	/**
	 * Questions are looked up by both client and market program. carregarProgramaMercado gives the
	 * program code for a client.
	 */
	List<PerguntaMaisVolume> carregarPerguntas(int codigoCliente, int codigoProgramaMercado);
	List<RespostaMaisVolume> carregarRespostas(int codigoCliente);
	int carregarProgramaMercado(int codigoCliente);
	boolean jaRespondida(int codigoCliente);
	void gravarResposta(int codigoCliente, int numeroPergunta, int resposta);

}
