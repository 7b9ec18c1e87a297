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

	List<RespostaDescargaNge> listarRespostasDescarga(int codigoPesquisa);

	int getCodigoProximaPergunta(int codigoPergunta);

	boolean getPesquisaNgeFechada(int codigoPesquisa);

	int getCodigoSegmentoNge(int codigoCliente);
	/**
	 * codPergunta is a boxed Integer, so null can be passed. The other question codes in this
	 * interface are int.
	 */
	PerguntaNge carregaPergunta(int codigoPesquisa, Integer codPergunta);
	/**
	 * Receives an IPesquisaNgeRepository besides its own receiver, so the caller decides which
	 * instance the implementation may use.
	 */
	void gravaProximaPerguntaCliente(int pesquisaCodigo, int codigoCliente, IPesquisaNgeRepository pesquisaNgeRepository);


	boolean carregarIndicadorOpcaoSelecionada(int perguntaCodigo, int codigoOpcao);

	void gravaResposta(OpcaoRespostaNge opcaoSelecionada, int pesquisaCodigo, int codigoCliente);

	int getMenorCodigoPergunta();
	boolean existeRespostaPergunta(int pesquisaCodigo, int codigoCliente) ;

	boolean atributosHabilitadosFluxo(int codigoCliente);
	boolean atributosHabilitadosMenu(int codigoCliente);
	boolean habilitaPesquisaFluxo(int codigoCliente);
	boolean habilitaPesquisaMenu(int codigoCliente);

	/**
	 * codigoSegmento is boxed, so null can be passed.
	 */
	void atualizaSegmentoNgeCliente(int codigoCliente, Integer codigoSegmento);

	void gravarAtributos(int codigoCliente, SegmentoNge segmentoNge);
	SegmentoNge carregarSegmento(int codigoCliente);
	void apagaAssociacaoAtributos(int codigoCliente);
	boolean existeSegmentoNge(int codigoCliente);

	void apagaRespostas(int  pesquisaCodigo, int codigoCliente) ;

	DirecionamentoNge carregaDirecionamento(int codigoPesquisa, int codigoPergunta);
}
