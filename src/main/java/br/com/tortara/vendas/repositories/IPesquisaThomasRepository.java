package br.com.tortara.vendas.repositories;

import android.util.Pair;

import androidx.collection.SparseArrayCompat;

import br.com.tortara.vendas.apresentacao.models.PesquisaThomasPesquisaRealizada;
import br.com.tortara.vendas.apresentacao.models.PesquisaThomasRespostaDescarga;
import br.com.tortara.vendas.domain.AnaliseAdesao;
import br.com.tortara.vendas.domain.AnaliseAdesaoProduto;
import br.com.tortara.vendas.domain.FocoCliente;
import br.com.tortara.vendas.domain.MotivoNaoPesquisa;
import br.com.tortara.vendas.domain.PesquisaThomasAgrupadorControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasFotoResposta;
import br.com.tortara.vendas.domain.PesquisaThomasFotoRespostaEdicao;
import br.com.tortara.vendas.domain.PesquisaThomasFotoRespostaUpload;
import br.com.tortara.vendas.domain.PesquisaThomasParametros;
import br.com.tortara.vendas.domain.PesquisaThomasPergunta;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaOpcao;
import br.com.tortara.vendas.domain.PesquisaThomasPilar;
import br.com.tortara.vendas.domain.PesquisaThomasProdutoMarca;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.domain.PesquisaThomasVariacao;
import br.com.tortara.vendas.domain.TabelaPreco;
import br.com.tortara.vendas.domain.TabelaPrecoSegmento;

import java.util.List;

/**
 * Several overloads here differ only in argument types: listarPesquisa(int, boolean) versus
 * listarPesquisa(int, Boolean, boolean, boolean), and carregarPesquisaExtra with or without a
 * Boolean indicadorViaPedido. Where indicadorViaPedido is a boxed Boolean, null can be passed as well as true and
 * false. quantidadeRespostasFotoUploadPendente and removerFotoResposta return Integer, so
 * assigning a null result to an int throws NullPointerException. carregarTabelaPrecoSegmento takes
 * a long product code, and int codes widen to it without a cast.
 */
public interface IPesquisaThomasRepository {

    /**
     * Carrega os parametros da A02
     *
     * @return objeto com os parametros carregados
     */
    PesquisaThomasParametros carregarParametros();

    /**
     * Carrega a lista de produtos par analise
     *
     * @param analise codigo da analise
     * @return a lista de produtos para analise
     */
    List<Integer> carregarProdutosAnalise(int analise);

    /**
     * Carrega as tabelas de preco pelo codigo
     *
     * @param codigoPreco codigo da tabela preco
     * @return a lista de tabela preco
     */
    List<TabelaPreco> carregarTabelaPreco(int codigoPreco);

    /**
     * Carrega os motivos de nao pesquisar
     *
     * @return a lista de motivos de nao pesquisar
     */
    List<MotivoNaoPesquisa> listarMotivosNaoPesquisa();

    /**
     * Carrega o pilar
     *
     * @return a lista de pilares
     */
    List<PesquisaThomasPilar> listarPilar();

    /**
     * @param codigoCliente codigo do cliente
     * @param listaControles lista de controles
     *
     * @return as resposta em uma lista de resposta descarga
     */
    List<PesquisaThomasPesquisaRealizada> listarPesquisaRealizadaDescarga(int codigoCliente, List<PesquisaThomasControleRespostaExtra> listaControles);

    /**
     * Carrega todas as pesquisas para o cliente, sem nenhum por do pilar
     *
     * @param codigoCliente codigo do cliente
     * @param modoEdicao    se esta em modo de edicao
     * @return as pesquisa
     */
    List<PesquisaThomasControleResposta> listarPesquisa(int codigoCliente, boolean modoEdicao);

    /**
     * Carrega as pesquisas do cliente agrupadas
     *
     * @param codigoCliente           codigo do cliente
     * @param indicadorViaPedido      se a pesquisa e feita via pedido
     * @param modoEdicao              se esta em modo de edicao
     * @param selecionarFoco          se seleciona o foco
     * @param listarApenasPerguntaTres se lista apenas a pergunta tres
     * @return as pesquisas agrupadas
     */
    PesquisaThomasAgrupadorControleResposta carregarPesquisas(int codigoCliente, Boolean indicadorViaPedido, boolean modoEdicao, boolean selecionarFoco, boolean listarApenasPerguntaTres);

    /**
     * Listar as perguntas
     *
     * @param codigoPilar        codigo do pilar
     * @param codigoPesquisa     codigo da pesquisa
     * @param modoEdicao         se esta em modo de edicao
     * @param listarApenasPerguntaTres se lista apenas a pergunta tres
     * @return a lista de perguntas
     */
    List<PesquisaThomasPergunta> listarPergunta(int codigoPilar, int codigoPesquisa, boolean modoEdicao, boolean listarApenasPerguntaTres);

    /**
     * Lista as perguntas extras
     *
     * @param codigoCliente codigo do cliente
     * @param indicadorViaPedido se a pesquisa e feita via pedido
     * @param codigoPesquisa codigo da pesquisa
     * @return a lista de perguntas extras
     */
    List<PesquisaThomasPerguntaExtra> listarPerguntaExtra(int codigoCliente, Boolean indicadorViaPedido, int codigoPesquisa);

    /**
     * Carrega as opcoes de pergunta
     *
     * @param codigoPilar codigo do pilar
     * @param codigoPergunta codigo do pergunta
     *
     * @return a lista de opcoes de perguntas
     */
    List<PesquisaThomasPerguntaOpcao> listarPerguntaOpcao(int codigoPilar, int codigoPergunta);

    /**
     * Carrega a marca do produto
     *
     * @param codigoCliente codigo do cliente
     * @param codigoPilar codigo do pilar
     * @param codigoPesquisa codigo da pesquisa
     * @return a lista de produto marca
     */
    List<PesquisaThomasProdutoMarca> listarProdutoMarca(int codigoCliente, int codigoPilar, int codigoPesquisa);

    /**
     * Carrega os produtos da manutencao
     *
     * @param codigoCliente codigo do cliente
     * @param mostraFluxo se filtra os produtos mostrados no fluxo
     * @return a lista de produto marca
     */
    List<PesquisaThomasProdutoMarca> listarProdutoManutencao(int codigoCliente, boolean mostraFluxo);

    /**
     * Lista as analises de adesao
     *
     * @param codigoProduto codigo do produto
     * @param codigoCliente codigo do cliente
     * @return a lista de analises de adesao
     */
    List<AnaliseAdesao> carregarAnaliseAdesao(int codigoProduto, int codigoCliente);

    /**
     * Lista as analises de adesao por foco ou super premium
     *
     * @param codigoFoco codigo do foco
     * @param codigoCliente codigo do cliente
     * @return a lista de analises de adesao
     */
    List<AnaliseAdesao> carregarAnaliseAdesaoPorFoco(int codigoFoco, int codigoCliente);

    /**
     * Lista os focos disponiveis para o cliente
     *
     * @param codigoProduto codigo do produto
     * @param codigoCliente codigo do cliente
     * @return a lista de foco cliente
     */
    List<FocoCliente> carregarFocoCliente(int codigoProduto, int codigoCliente);


    /**
     * Takes the same product and client codes and returns the same FocoCliente list type as
     * carregarFocoCliente above. One call therefore compiles in place of the other, and any
     * difference between them lies in the implementation.
     */
    List<FocoCliente> carregarFocoClientePossivel(int codigoProduto, int codigoCliente);

    /**
     * Lista as analise de adesao produtos para o cliente
     *
     * @param codigoCliente codigo do cliente
     * @param codigoProduto codigo do produto
     * @return a lista de analise adesao produtos
     */
    List<AnaliseAdesaoProduto> carregarAnaliseAdesaoProduto(int codigoCliente, int codigoProduto);

    /**
     * Salva o produto para analise no banco de dados
     *
     * @param codigoCliente codigo do cliente
     * @param codigoProduto codigo do produto
     * @param analise codigo da analise
     */
    void salvarClienteProdutoAnalise(int codigoCliente, int codigoProduto, int analise);

    /**
     * Remove o produto do banco de dados baseado no cliente
     *
     * @param codigoCliente codigo do cliente
     * @param codigoProduto codigo do produto
     */
    void removerClienteProdutoAnalise(int codigoCliente, int codigoProduto);

    /**
     * Lista de tabela preco associado a um segmento
     *
     * @param codigoProduto codigo do produto
     * @param codigoCliente codigo do cliente
     * @return a lista de tabela preco segmento
     */
    List<TabelaPrecoSegmento> carregarTabelaPrecoSegmento(long codigoProduto, int codigoCliente);

    /**
     * Salva os focos inseridos pelo representante
     *
     * @param focoCliente objeto foco cliente
     */
    void incluirOuAlterarFocoCliente(FocoCliente focoCliente);

    /**
     * Exclui o foco do cliente
     *
     * @param focoCliente objeto foco cliente
     */
    void excluirFocoCliente(FocoCliente focoCliente);

    /**
     * Carrega a quantidade de resposta de foto para
     * uma pergunta
     *
     * @return a quantidade de resposta foto
     */
    int qtdRespostaFoto();

    /**
     * Verifica se existe alguma resposta foto
     *
     * @return true se tiver
     */
    boolean existeRespostaFoto();

    /**
     * Ataliza a foto da resposta
     *
     * @param fotoResposta objeto foto resposta
     */
    void incluirAtualizarFotoResposta(PesquisaThomasFotoResposta fotoResposta);

    /**
     * Carrega as fotos para upload
     *
     * @return a lista de foto resposta
     */
    List<PesquisaThomasFotoResposta> carregarRespostasFotoUploadPendente();

    /**
     * Conta as fotos para upload
     *
     * @return a quantidade de fotos pendentes
     */
    Integer quantidadeRespostasFotoUploadPendente();

    /**
     * Salva o controle resposta
     *
     * @param controleResposta objeto controle resposta
     */
    int incluirOuAlterarControleResposta(PesquisaThomasControleResposta controleResposta);
    /**
     * Extra controls are saved through their own method. The same
     * PesquisaThomasControleRespostaExtra type is returned by carregarPesquisaExtra and
     * carregarListaControlesRespostaExtra and is taken as input by
     * listarPesquisaRealizadaDescarga.
     */
    int incluirOuAlterarControleRespostaExtra(PesquisaThomasControleRespostaExtra controleRespostaExtra);

    /**
     * Salva a resposta
     *
     * @param resposta objeto resposta
     */
    int incluirOuAlterarResposta(PesquisaThomasResposta resposta);

    /**
     * Lista as pesquisas do cliente
     *
     * @param codigoCliente      codigo do cliente
     * @param indicadorViaPedido se a pesquisa e feita via pedido
     * @param modoEdicao         se esta em modo de edicao
     * @param manutencao         se vem do menu manutencao
     * @return a lista de pesquisas do cliente
     */
    List<PesquisaThomasControleResposta> listarPesquisa(int codigoCliente, Boolean indicadorViaPedido, boolean modoEdicao, boolean manutencao);

    /**
     * Lista as pesquisas extras do cliente
     *
     * @param codigoCliente      codigo do cliente
     * @param comPerguntas       se carrega as perguntas
     * @param indicadorViaPedido se a pesquisa e feita via pedido
     * @param codigoEmbalagem    codigo da embalagem
     * @return a lista de pesquisas extras do cliente
     */
    List<PesquisaThomasControleRespostaExtra> carregarPesquisaExtra(int codigoCliente, boolean comPerguntas, Boolean indicadorViaPedido, int codigoEmbalagem);
    /**
     * Overload without indicadorViaPedido. A call with exactly three arguments always binds here. To pass an
     * indicadorViaPedido, including null, use the four-argument form above. Both return the same list type.
     */
    List<PesquisaThomasControleRespostaExtra> carregarPesquisaExtra(int codigoCliente, boolean comPerguntas, int codigoEmbalagem);

    /**
     * Lista todas as pesquisas do fluxo do pedido
     *
     * @param codigoPilar   codigo do pilar
     * @param codigosCliente lista de codigos de cliente
     * @return a lista com as pesquisas possiveis
     */
    List<PesquisaThomasControleResposta> listarTodasPesquisaViaFluxoPedido(int codigoPilar, List<Integer> codigosCliente);

    /**
     * Lista as fotos da resposta
     *
     * @param codigoCliente codigo do cliente
     * @return lista de fotos
     */
    List<PesquisaThomasFotoRespostaEdicao> carregarFotosResposta(int codigoCliente);

    /**
     * Remove foto resposta
     *
     * @param codigoFotoResposta codigo foto resposta
     */
    Integer removerFotoResposta(int codigoFotoResposta);

    /**
     * Remove resposta
     *
     * @param codigosResposta codigos resposta
     */
    void removerRespostas(List<Integer> codigosResposta);

    /**
     * Coloca a resposta para extrenal id 0
     *
     * @param codigoCliente codigo do cliente
     * @param codigoPilar      codigo do pilar
     * @param codigoPesquisa   codigo da pesquisa
     */
    int zerarRespostas(int codigoCliente, int codigoPilar, int codigoPesquisa);
    int zerarRespostasExtras(int codigoCliente);

    /**
     * Lista a resposta variacao
     *
     * @param codigoCliente    codigo do cliente
     * @param codigoPilar      codigo do pilar
     * @param codigoPesquisa   codigo da pesquisa
     * @param codigoTipoProduto codigo do tipo produto
     * @param modoEdicao       se esta em modo de edicao
     * @param mostraFluxo      se filtra os produtos mostrados no fluxo
     * @param codigoEmbalagem  codigo da embalagem
     * @param listarApenasPerguntaTres se lista apenas a pergunta tres
     * @return a lista de resposta
     */
    List<PesquisaThomasResposta> listarResposta(int codigoCliente, int codigoPilar, int codigoPesquisa, int codigoTipoProduto, boolean modoEdicao, boolean mostraFluxo, int codigoEmbalagem, boolean listarApenasPerguntaTres);

    /**
     *
     * @param codigoCliente codigo do cliente
     * @return lista de respostas
     */
    List<PesquisaThomasRespostaDescarga> listarRespostaNormalDescarga(int codigoCliente, int codigoPilar, int codigoPesquisa, boolean indicadorRespostaValida);

    /**
     * Takes the same first three arguments as listarRespostaNormalDescarga but no indicadorRespostaValida flag.
     * Like this method, listarResposta and carregarPesquisa take several adjacent int codes and
     * boolean flags, so a swapped argument compiles without error.
     */
    List<PesquisaThomasRespostaDescarga> listarRespostaNormalNaoPesquisaFotoDescarga(int codigoCliente, int codigoPilar, int codigoPesquisa);

    /**
     * @param codigoCliente codigo do cliente
     * @return lista de respostas
     */
    List<PesquisaThomasRespostaDescarga> listarRespostaExtraDescarga(int codigoCliente);

    /**
     * Carrega a variacao da resposta para atualizacao
     *
     * @param codigoCliente    codigo do cliente
     * @param codigoPilar      codigo do pilar
     * @param codigoTipoProduto codigo do tipo produto
     * @param codigoFamiliaEmbalagem codigo da familia embalagem
     * @return o objeto variacao
     */
    PesquisaThomasVariacao carregarVariacao(int codigoCliente, int codigoPilar, int codigoTipoProduto, int codigoFamiliaEmbalagem);

    /**
     * Lista os controle resposta na tela
     *
     * @param codigoCliente    codigo do cliente
     * @param codigoPilar      codigo do pilar
     * @param codigoPesquisa   codigo da pesquisa
     * @return a lista de controle resposta
     */
    PesquisaThomasControleResposta carregarControleResposta(int codigoCliente, int codigoPilar, int codigoPesquisa);

    /**
     * Carrega a pesquisa da tela
     *
     * @param codigoCliente    codigo do cliente
     * @param codigoPilar      codigo do pilar
     * @param codigoPesquisa   codigo da pesquisa
     * @param codigoTipoProduto codigo do tipo produto
     * @param modoEdicao       se esta em modo de edicao
     * @param selecionarFoco   se seleciona o foco
     * @param listarApenasPerguntaTres se lista apenas a pergunta tres
     * @param codigoEmbalagem  codigo da embalagem
     * @return a pesquisa
     */
    PesquisaThomasControleResposta carregarPesquisa(int codigoCliente, int codigoPilar, int codigoPesquisa, int codigoTipoProduto, boolean modoEdicao, boolean selecionarFoco, boolean listarApenasPerguntaTres, int codigoEmbalagem);

    /**
     * Carrega as repostas de uma
     * multipla escolha
     *
     * @param codigoCliente    codigo do cliente
     * @param codigoPergunta  codigo da pergunta
     * @param codigoPesquisa   codigo da pesquisa
     * @return as respostas
     */
    List<PesquisaThomasResposta> carregarRespostaMultiplaEscolha(int codigoCliente, int codigoPergunta, int codigoPesquisa);

    /**
     * Carrega as respostas para upload
     *
     * @return as respostas
     */
    SparseArrayCompat<Pair<Integer, List<PesquisaThomasFotoRespostaUpload>>> carregarRespostasFotoUploadConcluido();

    /**
     * Carrega o valor da resposta
     *
     * @param codigoPilar      codigo do pilar
     * @param codigoPesquisa   codigo da pesquisa
     * @param codigoCliente    codigo do cliente
     * @param codigoPergunta   codigo da pergunta
     * @param codigoProdutoThomas codigo do produto thomas
     *
     * @return o valor da resposta
     */
    String carregarValorResposta(int codigoPilar, int codigoPesquisa, int codigoCliente, int codigoPergunta, int codigoProdutoThomas);

    /**
     * Atualiza o valor da resposta
     *
     * @param codigoResposta codigo da resposta
     * @param valorResposta valor da resposta
     */
    void atualizarValorResposta(int codigoResposta, String valorResposta);

    /**
     * Carrega o motivo de nao pesquisa
     *
     * @param codigoMotivo     codigo do motivo
     * @param codigoCliente    codigo do cliente
     * @param codigoPilar      codigo do pilar
     * @param codigoPesquisa   codigo da pesquisa
     *
     * @return o objeto motivo nao pesquia
     */
    MotivoNaoPesquisa carregarMotivoNaoPesquisaPerguntasExtras(int codigoMotivo, int codigoCliente, int codigoPilar, int codigoPesquisa);

    /**
     * Carrega o valor do historico da pesquisa
     *
     * @param codigoPilar      codigo do pilar
     * @param codigoCliente    codigo do cliente
     * @param codigoPergunta   codigo da pergunta
     * @param codigoProdutoThomas codigo do produto thomas
     * @return o valor do historico da pesquisa
     */
    String carregarValorHistoricoPesquisa(int codigoPilar, int codigoCliente, int codigoPergunta, int codigoProdutoThomas);

    /**
     * Carrega o controle resposta
     *
     * @return a lista de carregamento
     */
    List<PesquisaThomasControleRespostaExtra> carregarListaControlesRespostaExtra(int codigoCliente);

    /**
     * Carrega a quantidade d efoto
     *
     * @return a quantidade de fotos
     */
    int carregarQuantidadeFotosCliente(int codigoCliente);
}
