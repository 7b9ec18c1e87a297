/*
 * Declares the data-access contract for clients. It loads a client or its summary for a route
 * weekday, answers yes/no checks keyed by client code, and updates client flags and statuses. It
 * also records title requests and negotiations. Most methods take an int client code. Every method
 * that takes or returns an org.json type declares the checked JSONException, so callers must catch
 * it or rethrow it. Titles are written from a JSONArray and read back as ClienteTituloAberto or
 * NegociacaoCdp lists.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.apresentacao.models.ClienteAuditoria;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.apresentacao.models.GrupoProdutoCreditoAntecipadoAdesao;
import br.com.tortara.vendas.apresentacao.models.MensagemPdvNota100;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.ClienteMaisVolume;
import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.domain.NegociacaoCdp;
import br.com.tortara.vendas.domain.Rota;
import br.com.tortara.vendas.domain.SolicitacaoNovoTitulo;
import br.com.tortara.vendas.domain.valoresvalidos.StatusCreditoAntecipadoCliente;
import br.com.tortara.vendas.domain.valoresvalidos.StatusPesquisaThomas;
import br.com.tortara.vendas.domain.vdi2.LogVisitaVdi;
import br.com.tortara.vendas.utils.DiaSemana;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface IClienteRepository {

    /**
     * Loads by client code plus a route weekday; carregarResumo takes the same pair, while
     * carregarInformacoesGPS and carregarInformacoes take the code alone.
     */
    Cliente carregar(int codigo, DiaSemana diaRota);

    ClienteResumo carregarResumo(int codigoCliente, DiaSemana diaRota);

    Cliente carregarInformacoesGPS(int codigoCliente);

    List<Cliente> listarClientesPesquisa(DiaSemana diaSemana);

    boolean isPositivado(int codigoCliente);

    List<String> listarMensagemCliente(int codigoCliente);

    ClienteInformacoes carregarInformacoes(int codigoCliente);
    boolean possuiCodCorporativoERedeNao1296(int codigoCliente);

    List<Long> carregarDatasEntrega(int codigoCliente);

    String carregarNome(int codigoCliente);

    /**
     * Returns a primitive int array, unlike the List results of listarComPedido and
     * listarClienteRota.
     */
    int[] listarClientesDescarga();

    List<Cliente> listarComPedido();

    boolean possuiPedidoAgendado(int codigoCliente);

    void alterarStatusPesquisaThomas(int codigoCliente, StatusPesquisaThomas statusPark);

    boolean vendeuCerveja(int codigoCliente);

    /**
     * The Integer return type, shared by carregarSegmento, lets the result be null, and unboxing a
     * null throws NullPointerException.
     */
    Integer carregarRede(int codigoCliente);

    boolean isClienteFromGCAD(int codigoCliente);

    boolean clientExistsWithId(int codCliente);

    /**
     * Takes cnpjcpf as a long, while carregarInformacoesCnpj takes its cnpj as a String; a long
     * value keeps no leading zeros.
     */
    int getCodigoClienteByCnpjCpf(long cnpjcpf);

    /**
     * Declares JSONException even though it returns a plain int, so callers must handle the
     * checked exception for this count too.
     */
    int carregarTotalClientesCarga() throws JSONException;

    StatusPesquisaThomas carregarStatusPesquisaThomas(int codigoCliente);

    Long carregarDataEntrega(int codigoCliente);

    Integer carregarSegmento(int codigoCliente);

    ClienteInformacoes carregarInformacoesCnpj(String cnpj);

    List<ClienteInformacoes> carregarClientesComIdGCAD();

    List<Long> carregarCodigoClientesComMetas();

    boolean atualizacaoCadastralConcluida(int codigoCliente);

    List<Integer> listarClienteRota(DiaSemana diaSemana);

    boolean isAdesaoCreditoAntecipadoPendente(int codigoCliente);

    MensagemPdvNota100 getMensagemPdv(int codigoCliente);

    /**
     * Returns a JSONObject rather than a boolean like isTarefaRealizada below, and can throw
     * JSONException.
     */
    JSONObject possuiTarefaPendente(int codigoCliente) throws JSONException;

    boolean isTarefaRealizada(int codigoCliente);

    String getMensagemNovoComodato(int codigoCliente);

    /**
     * Declared as LinkedList rather than List, so implementations must return that concrete type.
     */
    LinkedList<ClienteMaisVolume> listarHistoricoMaisVolume(int codigoCliente);

    void adicionarTituloSolicitado(int codigoCliente, JSONArray titulos) throws JSONException;

    boolean possuiPrazoEspecial(int codigoCliente, int diasAtraso);

    boolean possuiPendenciaAdesaoCA(int codigoCliente, int codigoGrupoProduto);

    void alterarIndicadorComodatoLido(int codigoCliente);

    void alterarIndicadorDescarga(int codigoCliente);

    List<GrupoProdutoCreditoAntecipadoAdesao> carregarGrupoAdesaoCreditoAntecipadoList(int CodigoCliente);

    List<GrupoProdutoCreditoAntecipadoAdesao> carregarDescargaGrupoAdesaoCreditoAntecipadoList(int CodigoCliente);

    /**
     * codigoMotivoNaoAdesao is a boxed Integer while the other codes are int. It is the only
     * argument here that can be passed as null.
     */
    void updateStatusGrupoAdesaoCreditoAntecipado(int codigoCliente, int codigoGrupoProduto, int status, Integer codigoMotivoNaoAdesao);

    /**
     * Sets the client's status with the enum that getStatusCreditoAntecipado returns, whereas the
     * per-group update above uses a plain int status.
     */
    void updateIndicadorStatusGrupoAdesaoCreditoAntecipado(int codigoCliente, StatusCreditoAntecipadoCliente statusCreditoAntecipadoCliente );

    StatusCreditoAntecipadoCliente getStatusCreditoAntecipado(int codigoCliente);

    void gravarLogVisitaVdi(int codigoCliente);

    List<LogVisitaVdi> getLogVisitaVdi();

    void gravarNegociacao(NegociacaoCdp negociacao, JSONArray titulos) throws JSONException;

    List<SolicitacaoNovoTitulo> buscarInformacoesClienteTitulosSolicitados();

    /**
     * Takes a boxed Integer client code, while buscarTitulosNegociados takes an int and throws
     * JSONException.
     */
    List<NegociacaoCdp> buscarInformacoesClienteTitulosNegociados(Integer codigoCliente);

    void atualizaTitulosNegociados(int codigoCliente, JSONArray concatTitulosPagtos) throws JSONException;

    JSONObject carregarDadosClienteTituloAberto(int codigoCliente) throws JSONException;

    List<NegociacaoCdp> buscarNegociacoes() throws JSONException;

    void gravarTitulosSolicitados(int codigoCliente, String telefone, String email, JSONArray titulosSelecionados) throws JSONException;

    List<ClienteTituloAberto> buscarTitulosSolicitados(int codigoCliente) throws JSONException;

    List<ClienteTituloAberto> buscarTitulosNegociados(int codigoCliente) throws JSONException;

    void excluirMensagemCliente(int codigo);

    /**
     * Double return values here and below can be null by type and must be checked before unboxing.
     */
    Double getMaxVenda(int codigoCliente);

    Double getMaxDiasInadimplenciaVenda(int codigoCliente);

    ClienteAuditoria carregarAuditoria(int codigoCliente);

    /**
     * Both arguments are DiaSemana, the route day first and today second; swapped arguments still
     * compile.
     */
    Rota carregarRota(DiaSemana diaSemana, DiaSemana hoje);

    JSONArray carregaClientesIdeaisNoMes() throws JSONException;

    boolean isPdvInativado(int codigoCliente);
}
