/*
 * Declares reads and writes for PerguntaNge questions per client: loading a question, recording a
 * chosen OpcaoRespostaNge, getting a DirecionamentoNge from a question code and an answer value,
 * and storing a question code for the client. It also covers the client's SegmentoNge and its
 * attributes, plus boolean checks named for flow and menu. Every member is keyed by int codes, so
 * swapped codes compile without error.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.nge.AtributoDescargaNge;
import br.com.tortara.vendas.domain.nge.DirecionamentoNge;
import br.com.tortara.vendas.domain.nge.OpcaoRespostaNge;
import br.com.tortara.vendas.domain.nge.PerguntaNge;
import br.com.tortara.vendas.domain.nge.RespostaDescargaNge;
import br.com.tortara.vendas.domain.nge.SegmentoNge;

import java.util.List;

public interface IPesquisaNgeRepository  {


	List<AtributoDescargaNge> listarAtributosDescarga(int codigoCliente);

	List<RespostaDescargaNge> listarRespostasDescarga(int codigoCliente);

	int getCodigoProximaPergunta(int codigoCliente);

	boolean getPesquisaNgeFechada(int codigoCliente);

	int getCodigoSegmentoNge(int codigoCliente);
	/**
	 * codigoCliente is a boxed Integer, so null can be passed.
	 */
	PerguntaNge carregaPergunta(int codigoPergunta, Integer codigoCliente);
	/**
	 * Takes an IPesquisaNgeRepository as a parameter, so an implementation can be handed another
	 * instance, or itself, for further calls during the write.
	 */
	void gravaProximaPerguntaCliente(int codigoCliente, int codigoPergunta, IPesquisaNgeRepository pesquisaNgeRepository);


	boolean carregarIndicadorOpcaoSelecionada(int codigoOpcao, int codigoCliente);

	/**
	 * Argument order here is option, question, client. existeRespostaPergunta and apagaRespostas
	 * put the client code before the question code.
	 */
	void gravaResposta(OpcaoRespostaNge opcaoSelecionada, int codigoPergunta, int codigoCliente);

	int getMenorCodigoPergunta();
	boolean existeRespostaPergunta(int codigoCliente, int codigoPergunta) ;

	boolean atributosHabilitadosFluxo(int codigoCliente);
	boolean atributosHabilitadosMenu(int codigoCliente);
	boolean habilitaPesquisaFluxo(int codigoCliente);
	boolean habilitaPesquisaMenu(int codigoCliente);

	/**
	 * codigoSegmento is a boxed Integer, so null compiles here, unlike the int code taken by
	 * existeSegmentoNge.
	 */
	void atualizaSegmentoNgeCliente(int codigoCliente, Integer codigoSegmento);

	void gravarAtributos(int codigoCliente, SegmentoNge segmentoNge);
	SegmentoNge carregarSegmento(int codigoCliente);
	void apagaAssociacaoAtributos(int codigoCliente);
	boolean existeSegmentoNge(int codigoSegmento);

	void apagaRespostas(int  codigoCliente, int codigoPergunta) ;

	DirecionamentoNge carregaDirecionamento(int codigoPergunta, int valorResposta);
}
