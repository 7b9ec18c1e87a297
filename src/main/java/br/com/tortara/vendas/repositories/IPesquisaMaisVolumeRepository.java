package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.pesquisaMaisVolume.PerguntaMaisVolume;
import br.com.tortara.vendas.domain.pesquisaMaisVolume.RespostaMaisVolume;

import java.util.List;

public interface IPesquisaMaisVolumeRepository {

	/**
	 * Questions are looked up by both survey and market program. carregarProgramaMercado gives the
	 * program code for a client.
	 */
	List<PerguntaMaisVolume> carregarPerguntas(int codigoPesquisa, int codigoProgramaMercado);
	List<RespostaMaisVolume> carregarRespostas(int codigoPesquisa);
	int carregarProgramaMercado(int codigoCliente);
	boolean jaRespondida(int codigoPesquisa);
	void gravarResposta(int codigoPesquisa, int codigoPergunta, int codigoOpcao);

}
