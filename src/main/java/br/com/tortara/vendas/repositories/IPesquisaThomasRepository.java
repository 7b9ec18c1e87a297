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
 * Boolean situacao. Where situacao is a boxed Boolean, null can be passed as well as true and
 * false. quantidadeRespostasFotoUploadPendente and removerFotoResposta return Integer, so
 * assigning a null result to an int throws NullPointerException. carregarTabelaPrecoSegmento takes
 * a long client code, and int codes widen to it without a cast.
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
     * @param codigoCliente codigo do cliente
     * @return a lista de produtos para analise
     */
    List<Integer> carregarProdutosAnalise(int codigoCliente);

    /**
     * Carrega as tabelas de preco por cliente
     *
     * @param codigoCliente codigo do cliente
     * @return a lista de tabela preco
     */
    List<TabelaPreco> carregarTabelaPreco(int codigoCliente);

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
     * @param manutencao    se vem do menu manutencao
     * @return as pesquisa
     */
    List<PesquisaThomasControleResposta> listarPesquisa(int codigoCliente, boolean manutencao);

    /**
     * Carrega as pesquisas do cliente agrupadas
     *
     * @param codigoCliente           codigo do cliente
     * @param situacao                situacao da pesquisa
     * @param isPilaresComPDV         se deve carregar os pilares com PDV
     * @param isPilaresExclusivoD1    se deve carregar os pilares de exclusivo d1
     * @param isPilaresAtivoInativo   se deve carregar os pilares ativos ou inativos
     * @return as pesquisas agrupadas
     */
    PesquisaThomasAgrupadorControleResposta carregarPesquisas(int codigoCliente, Boolean situacao, boolean isPilaresComPDV, boolean isPilaresExclusivoD1, boolean isPilaresAtivoInativo);

    /**
     * Listar as perguntas
     *
     * @param codigoCliente      codigo do cliente
     * @param codigoPesquisa     codigo da pesquisa
     * @param descarga           se vem da descarga
     * @param manutencao         se vem do menu manutencao
     * @return a lista de perguntas
     */
    List<PesquisaThomasPergunta> listarPergunta(int codigoCliente, int codigoPesquisa, boolean descarga, boolean manutencao);

    /**
     * Lista as perguntas extras
     *
     * @param codigoCliente codigo do cliente
     * @param situacao      situacao da pesquisa
     * @param codigoPedido  codigo do pedido
     * @return a lista de perguntas extras
     */
    List<PesquisaThomasPerguntaExtra> listarPerguntaExtra(int codigoCliente, Boolean situacao, int codigoPedido);

    /**
     * Carrega as opcoes de pergunta
     *
     * @param codigoCliente codigo do cliente
     * @param codigoPergunta codigo do pergunta
     *
     * @return a lista de opcoes de perguntas
     */
    List<PesquisaThomasPerguntaOpcao> listarPerguntaOpcao(int codigoCliente, int codigoPergunta);

    /**
     * Carrega a marca do produto
     *
     * @param codigoCliente codigo do cliente
     * @param segmento segmento do cliente
     * @param produtoManutencao se tem produto na manutencao
     * @return a lista de produto marca
     */
    List<PesquisaThomasProdutoMarca> listarProdutoMarca(int codigoCliente, int segmento, int produtoManutencao);

    /**
     * Carrega os produtos da manutencao
     *
     * @param codigoCliente codigo do cliente
     * @param produtoManutencao se tem produto na manutencao
     * @return a lista de produto marca
     */
    List<PesquisaThomasProdutoMarca> listarProdutoManutencao(int codigoCliente, boolean produtoManutencao);

    /**
     * Lista as analises de adesao
     *
     * @param codigoCliente codigo do cliente
     * @param codigoFoco codigo do foco
     * @return a lista de analises de adesao
     */
    List<AnaliseAdesao> carregarAnaliseAdesao(int codigoCliente, int codigoFoco);

    /**
     * Lista as analises de adesao por foco ou super premium
     *
     * @param codigoCliente codigo do cliente
     * @param codigoFoco codigo do foco
     * @return a lista de analises de adesao
     */
    List<AnaliseAdesao> carregarAnaliseAdesaoPorFoco(int codigoCliente, int codigoFoco);

    /**
     * Lista os focos disponiveis para o cliente
     *
     * @param codigoCliente codigo do cliente
     * @param codigoTabelaPreco codigo da tabela preco
     * @return a lista de foco cliente
     */
    List<FocoCliente> carregarFocoCliente(int codigoCliente, int codigoTabelaPreco);


    /**
     * Takes the same client and price-table codes and returns the same FocoCliente list type as
     * carregarFocoCliente above. One call therefore compiles in place of the other, and any
     * difference between them lies in the implementation.
     */
    List<FocoCliente> carregarFocoClientePossivel(int codigoCliente, int codigoTabelaPreco);

    /**
     * Lista as analise de adesao produtos para o cliente
     *
     * @param codigoCliente codigo do cliente
     * @param codigoTabelaPreco codigo da tabela preco
     * @return a lista de analise adesao produtos
     */
    List<AnaliseAdesaoProduto> carregarAnaliseAdesaoProduto(int codigoCliente, int codigoTabelaPreco);

    /**
     * Salva o produto para analise no banco de dados
     *
     * @param codigoCliente codigo do cliente
     * @param codigoTabelaPreco codigo tabela preco
     * @param acao acao que sera executada
     */
    void salvarClienteProdutoAnalise(int codigoCliente, int codigoTabelaPreco, int acao);

    /**
     * Remove o produto do banco de dados baseado no cliente
     *
     * @param codigoCliente codigo do cliente
     * @param codigoTabelaPreco codigo tabela preco
     */
    void removerClienteProdutoAnalise(int codigoCliente, int codigoTabelaPreco);

    /**
     * Lista de tabela preco associado a um segmento
     *
     * @param codigoCliente codigo do cliente
     * @param codigoTabelaPreco codigo tabela preco
     * @return a lista de tabela preco segmento
     */
    List<TabelaPrecoSegmento> carregarTabelaPrecoSegmento(long codigoCliente, int codigoTabelaPreco);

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
     * @param situacao           situacao da pesquisa
     * @param descarga           se vem da descarga
     * @param manutencao         se vem do menu manutencao
     * @return a lista de pesquisas do cliente
     */
    List<PesquisaThomasControleResposta> listarPesquisa(int codigoCliente, Boolean situacao, boolean descarga, boolean manutencao);

    /**
     * Lista as pesquisas extras do cliente
     *
     * @param codigoCliente      codigo do cliente
     * @param apresentarPesquisaPedido se deve apresentar pesquisa por pedido
     * @param situacao           situacao da pesquisa
     * @param codigoPedido       codigo do pedido
     * @return a lista de pesquisas extras do cliente
     */
    List<PesquisaThomasControleRespostaExtra> carregarPesquisaExtra(int codigoCliente, boolean apresentarPesquisaPedido, Boolean situacao, int codigoPedido);
    /**
     * Overload without situacao. A call with exactly three arguments always binds here. To pass a
     * situacao, including null, use the four-argument form above. Both return the same list type.
     */
    List<PesquisaThomasControleRespostaExtra> carregarPesquisaExtra(int codigoCliente, boolean apresentarPesquisaPedido, int codigoPedido);

    /**
     * Lista todas as pesquisas do fluxo do pedido
     *
     * @param codigoCliente codigo do cliente
     * @param itens         lista de item pedido
     * @return a lista com as pesquisas possiveis
     */
    List<PesquisaThomasControleResposta> listarTodasPesquisaViaFluxoPedido(int codigoCliente, List<Integer> itens);

    /**
     * Lista as fotos da resposta
     *
     * @param codigoResposta codigo da resposta
     * @return lista de fotos
     */
    List<PesquisaThomasFotoRespostaEdicao> carregarFotosResposta(int codigoResposta);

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
     * @param codigoPesquisa   codigo da pesquisa
     * @param codigoPergunta   codigo da pergunta
     * @param codigoCliente codigo do cliente
     */
    int zerarRespostas(int codigoPesquisa, int codigoCliente, int codigoPergunta);
    /**
     * Takes only the survey code. zerarRespostas above takes codigoPesquisa, codigoCliente and
     * codigoPergunta in that order. All three are int, so a swapped pair still compiles.
     */
    int zerarRespostasExtras(int codigoPesquisa);

    /**
     * Lista a resposta variacao
     *
     * @param codigoCliente    codigo do cliente
     * @param codigoPesquisa   codigo da pesquisa
     * @param codigoPergunta   codigo da pergunta
     * @param codigoVariacao   codigo da variacao
     * @param descarga         se vem da descarga
     * @param buscaParaRespondidos se esta buscando para apresentar como respondidos
     * @param codigoResposta   codigo da resposta
     * @param manutencao boolean de manutencao
     * @return a lista de resposta
     */
    List<PesquisaThomasResposta> listarResposta(int codigoCliente, int codigoPesquisa, int codigoPergunta, int codigoVariacao, boolean descarga, boolean buscaParaRespondidos, int codigoResposta, boolean manutencao);

    /**
     *
     * @param codigoCliente codigo do cliente
     * @return lista de respostas
     */
    List<PesquisaThomasRespostaDescarga> listarRespostaNormalDescarga(int codigoCliente, int codigoPesquisa, int codigoPergunta, boolean manutencao);

    /**
     * Takes the same first three arguments as listarRespostaNormalDescarga but no manutencao flag.
     * Like this method, listarResposta and carregarPesquisa take several adjacent int codes and
     * boolean flags, so a swapped argument compiles without error.
     */
    List<PesquisaThomasRespostaDescarga> listarRespostaNormalNaoPesquisaFotoDescarga(int codigoCliente, int codigoPesquisa, int codigoPergunta);

    /**
     * @param codigoCliente codigo do cliente
     * @return lista de respostas
     */
    List<PesquisaThomasRespostaDescarga> listarRespostaExtraDescarga(int codigoCliente);

    /**
     * Carrega a variacao da resposta para atualizacao
     *
     * @param codigoPesquisa   codigo da pesquisa
     * @param codigoCliente    codigo do cliente
     * @param codigoPergunta   codigo da pergunta
     * @param codigoResposta   codigo da resposta
     * @return o objeto variacao
     */
    PesquisaThomasVariacao carregarVariacao(int codigoPesquisa, int codigoCliente, int codigoPergunta, int codigoResposta);

    /**
     * Lista os controle resposta na tela
     *
     * @param codigoCliente    codigo do cliente
     * @param codigoPesquisa   codigo da pesquisa
     * @param codigoPergunta   codigo da pergunta
     * @return a lista de controle resposta
     */
    PesquisaThomasControleResposta carregarControleResposta(int codigoCliente, int codigoPesquisa, int codigoPergunta);

    /**
     * Carrega a pesquisa da tela
     *
     * @param codigoCliente    codigo do cliente
     * @param codigoPesquisa   codigo da pesquisa
     * @param codigoPergunta   codigo da pergunta
     * @param codigoResposta   codigo da resposta
     * @param descarga se vem da descarga
     * @param buscaParaRespondidos se esta buscando para apresentar como respondidos
     * @param buscaTodas se deve apresentar todas as pesquisas
     * @param codigoTabelaPreco codigo da tabela preco
     * @return a pesquisa
     */
    PesquisaThomasControleResposta carregarPesquisa(int codigoCliente, int codigoPesquisa, int codigoPergunta, int codigoResposta, boolean descarga, boolean buscaParaRespondidos, boolean buscaTodas, int codigoTabelaPreco);

    /**
     * Carrega as repostas de uma
     * multipla escolha
     *
     * @param codigoCliente    codigo do cliente
     * @param codigoPesquisa   codigo da pesquisa
     * @param codigoPergunta  codigo da pergunta
     * @return as respostas
     */
    List<PesquisaThomasResposta> carregarRespostaMultiplaEscolha(int codigoCliente, int codigoPesquisa, int codigoPergunta);

    /**
     * Carrega as respostas para upload
     *
     * @return as respostas
     */
    SparseArrayCompat<Pair<Integer, List<PesquisaThomasFotoRespostaUpload>>> carregarRespostasFotoUploadConcluido();

    /**
     * Carrega o valor da resposta
     *
     * @param codigoCliente    codigo do cliente
     * @param codigoPesquisa   codigo da pesquisa
     * @param codigoPergunta   codigo da pergunta
     * @param codigoResposta   codigo da resposta
     * @param acao acao que sera executada
     *
     * @return o valor da resposta
     */
    String carregarValorResposta(int codigoCliente, int codigoPesquisa, int codigoPergunta, int codigoResposta, int acao);

    /**
     * Atualiza o valor da resposta
     *
     * @param codigoResposta codigo da resposta
     * @param valorTemp  codigo do produto marca
     */
    void atualizarValorResposta(int codigoResposta, String valorTemp);

    /**
     * Carrega o motivo de nao pesquisa
     *
     * @param codigoCliente    codigo do cliente
     * @param codigoPesquisa   codigo da pesquisa
     * @param codigoPergunta   codigo da pergunta
     * @param codigoMotivo acao que sera executada
     *
     * @return o objeto motivo nao pesquia
     */
    MotivoNaoPesquisa carregarMotivoNaoPesquisaPerguntasExtras(int codigoCliente, int codigoPesquisa, int codigoPergunta, int codigoMotivo);

    /**
     * Carrega o valor do historico da pesquisa
     *
     * @param codigoCliente    codigo do cliente
     * @param codigoPesquisa   codigo da pesquisa
     * @param codigoPergunta   codigo da pergunta
     * @param codigoResposta   codigo da resposta
     * @return o valor do historico da pesquisa
     */
    String carregarValorHistoricoPesquisa(int codigoCliente, int codigoPesquisa, int codigoPergunta, int codigoResposta);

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
