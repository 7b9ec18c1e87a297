/*
 * Holds the extra questions of one client's survey control and saves them. Questions are added
 * through adicionarPergunta before incluirOuAlterar is called. incluirOuAlterar validates the
 * survey dates, saves the control, and then either saves each question's answers or, when a
 * no-survey reason code is set, clears the client's extra answers in one call. incluirResposta
 * fills the missing client, survey and pillar codes on each answer from this control and its
 * question before handing the answer to the repository.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.repositories.IPesquisaThomasRepository;
import br.com.tortara.vendas.repositories.PesquisaThomasRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class PesquisaThomasControleRespostaExtra  extends PesquisaThomasControleRespostaBase {

	private List<PesquisaThomasPerguntaExtra> perguntas = new ArrayList<PesquisaThomasPerguntaExtra>();
	
	public void adicionarPergunta(List<PesquisaThomasPerguntaExtra> perguntas) {
		this.perguntas.addAll(perguntas);
	}
	
	public void adicionarPergunta(PesquisaThomasPerguntaExtra perguntaExtra) {
		this.perguntas.add(perguntaExtra);
	}
	
	public List<PesquisaThomasPerguntaExtra> getPerguntas() {
		return perguntas ;
	}

	@Override
	protected PesquisaThomasControleRespostaBase carregarControleResposta(IPesquisaThomasRepository pesquisaThomasRepository) {
		// Only the first control the repository returns for the client is used, and null is
		// returned when CollectionUtils.isNotEmpty reports the list empty.
		List<PesquisaThomasControleRespostaExtra> listaControlesExtra = pesquisaThomasRepository.carregarListaControlesRespostaExtra(getCodigoCliente());
		return CollectionUtils.isNotEmpty(listaControlesExtra) ? listaControlesExtra.get(0) : null;
	}

	public void incluirOuAlterar(IConectorBD conectorBD) {
		IPesquisaThomasRepository pesquisaThomasRepository = new PesquisaThomasRepository(conectorBD);	
		// The dates are validated before anything is written, so the control row and the answers
		// are saved only after this step returns.
		validarDataInicioFimPesquisa(pesquisaThomasRepository);
		
		pesquisaThomasRepository.incluirOuAlterarControleRespostaExtra(this);
		if (getCodigoMotivoNaoPesquisa() == null)
		{
			for (PesquisaThomasPerguntaExtra pergunta: getPerguntas()) {
				// A question with a multiple-answer list saves each of those answers and never
				// looks at its single answer. Otherwise getResposta is saved, and incluirResposta
				// reads codes from it, so a null single answer throws NullPointerException.
				if (CollectionUtils.isNotEmpty(pergunta.getMultiplasRespostas())){
					for (PesquisaThomasResposta resposta: pergunta.getMultiplasRespostas()){
						incluirResposta(pesquisaThomasRepository, pergunta, resposta);
					}
				} else {
					incluirResposta(pesquisaThomasRepository, pergunta, pergunta.getResposta());
				}
				// Removals run after the inserts of the same question and use the database ids
				// gathered through addCodigoRemover.
				if (CollectionUtils.isNotEmpty(pergunta.getMultiplasRespostasRemover())){
					pesquisaThomasRepository.removerRespostas(pergunta.getMultiplasRespostasRemover());
				}
	
			}
		} else {
			// Com motivo de não pesquisa, as respostas extras do cliente são apagadas
			pesquisaThomasRepository.zerarRespostasExtras(this.getCodigoCliente());
		}
	}

	private void incluirResposta(IPesquisaThomasRepository pesquisaThomasRepository, PesquisaThomasPerguntaExtra pergunta,
			PesquisaThomasResposta resposta) {
		// Zero means the code is unset. An answer holding client 0 takes this control's client,
		// while an answer that already holds a code such as 15 keeps it; the survey and pillar
		// codes follow the same rule.
		if (resposta.getCodigoCliente() == 0){
			resposta.setCodigoCliente(getCodigoCliente());
		}
		if (resposta.getCodigoPesquisa() == 0){
			resposta.setCodigoPesquisa(pergunta.getCodigoPesquisa());
		}
		if (resposta.getCodigoPilar() == 0){
			resposta.setCodigoPilar(pergunta.getCodigoPilar());
		}

		pesquisaThomasRepository.incluirOuAlterarResposta(resposta);			
	}

	@Override
	public String toString() {
		return super.toString() + "perguntas:" + perguntas.size() + "\n";
	}

}
