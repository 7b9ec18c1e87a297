/*
 * Extends a question with its pillar and survey codes, its answer options, and the answers to save
 * or remove. setResposta and addResposta put the question's codigoPergunta on any answer whose own
 * code is 0. PesquisaThomasControleRespostaExtra later fills the client, survey and pillar codes
 * before saving. The multiple-answer and removal lists start empty, so callers can add to them
 * without a null check.
 */
package br.com.tortara.vendas.domain;

import java.util.ArrayList;
import java.util.List;

public class PesquisaThomasPerguntaExtra  extends PesquisaThomasPergunta{

	private int codigoPilar;
	private int codigoPesquisa;
	private List<PesquisaThomasPerguntaOpcao> opcoes;
	/**
	 * The single answer, which the saving code uses only when multiplasRespostas is empty.
	 */
	private PesquisaThomasResposta resposta;
	private List<PesquisaThomasResposta> multiplasRespostas = new ArrayList<>();
	private List<Integer> multiplasRespostasRemover = new ArrayList<Integer>();

	
	public int getCodigoPilar() {
		return codigoPilar;
	}
	public void setCodigoPilar(int codigoPilar) {
		this.codigoPilar = codigoPilar;
	}
	public int getCodigoPesquisa() {
		return codigoPesquisa;
	}
	public void setCodigoPesquisa(int codigoPesquisa) {
		this.codigoPesquisa = codigoPesquisa;
	}
	public List<PesquisaThomasPerguntaOpcao> getOpcoes() {
		return opcoes;
	}
	public void setOpcoes(List<PesquisaThomasPerguntaOpcao> opcoes) {
		this.opcoes = opcoes;
	}
	
	public PesquisaThomasResposta getResposta() {
		return resposta;
	}
	
	public void setResposta(PesquisaThomasResposta resposta) {
		// Example: with codigoPergunta 12, an answer holding 0 becomes 12 and one holding 7 keeps
		// 7. A null argument throws NullPointerException before the field is set.
		if (resposta.getCodigoPergunta() == 0){
			resposta.setCodigoPergunta(this.getCodigoPergunta());
		}
		this.resposta = resposta;
	}
	
	public void addResposta(PesquisaThomasResposta resposta){
		if (resposta.getCodigoPergunta() == 0){
			resposta.setCodigoPergunta(this.getCodigoPergunta());
		}
		multiplasRespostas.add(resposta);
	}
	
	public List<PesquisaThomasResposta> getMultiplasRespostas(){
		return this.multiplasRespostas;
	}
	
	/**
	 * Stores the caller's list object itself, so later changes the caller makes to that list
	 * appear here, and a null argument replaces the initial empty list.
	 */
	public void setMultiplasRespostas(List<PesquisaThomasResposta> multiplasRespostas){
		this.multiplasRespostas = multiplasRespostas;
	}

	public void addCodigoRemover(Integer idBanco){
		this.multiplasRespostasRemover.add(idBanco);
	}
	
	public List<Integer> getMultiplasRespostasRemover() {
		return multiplasRespostasRemover;
	}
	
	public void setMultiplasRespostasRemover(List<Integer> remover){
		multiplasRespostasRemover = remover;
	}
	
	@Override
	public String toString() {
		// The multiple-answer list and the removal list are left out of this text.
		return super.toString() + 
				"codigoPilar:" + codigoPilar +"\n" +
				"codigoPesquisa:" + codigoPesquisa +"\n" +
				"opcoes:" + opcoes +"\n" +
				"resposta:" + resposta + "\n";
	}
	
	
	
}
