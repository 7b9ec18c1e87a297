/*
 * Checks and stores a client's execution-survey answers. Storage and the exists and answered
 * queries go to PesquisaExecucaoDao, and getListResposta turns answered questions into answer
 * rows.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.PerguntaExecucao;
import br.com.tortara.vendas.domain.RespostaPesquisaExecucao;
import br.com.tortara.vendas.migracao.dao_impl.PesquisaExecucaoDao;
import br.com.tortara.vendas.migracao.session.Session;

import java.util.ArrayList;
import java.util.List;

public class PesquisaExecucaoRules extends BaseRules<PesquisaExecucaoDao> {

	public PesquisaExecucaoRules() {
		super(new PesquisaExecucaoDao());
	}

	public boolean existePesquisa(int codigoCliente) {
		return getDao().existePesquisa(codigoCliente);
	}

	public void atualizarRespostas(List<RespostaPesquisaExecucao> respostas) {
		getDao().atualizarRespostasPesquisa(respostas);
	}

	public List<RespostaPesquisaExecucao> getListResposta(List<PerguntaExecucao> listaPerguntaExecucao) {

		List<RespostaPesquisaExecucao> lista = new ArrayList<>();

		for (PerguntaExecucao p : listaPerguntaExecucao){

			RespostaPesquisaExecucao rp = new RespostaPesquisaExecucao();
			// The client code comes from the session, not from the questions, so every row built
			// in one call belongs to the current session client. An empty question list gives an
			// empty result.
			rp.setCodigoCliente(Session.getCliente().getCodigo());
			rp.setCodigoPergunta(p.getNumeroPergunta());
			rp.setResposta(p.getResposta());
			rp.setTipoSegmento(p.getTipoSegmento());

			lista.add(rp);
		}
		return lista;
	}

	public boolean pesquisaRespondida(int codigoCliente) {
		return getDao().pesquisaRespondida(codigoCliente);
	}
}
