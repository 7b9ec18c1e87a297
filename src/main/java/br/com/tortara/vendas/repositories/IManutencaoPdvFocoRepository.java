package br.com.tortara.vendas.repositories;

import android.util.Pair;

import br.com.tortara.vendas.domain.ManutencaoPdvFoco;

import java.math.BigDecimal;
import java.util.List;

/**
 * Interface do repositório de manutenções de PDVs foco.
 */
public interface IManutencaoPdvFocoRepository {

    /**
     * Atauliza a flag no cliente e gravar se ele é aderido ou não no foco
     *
     * @param aderido     Flag informando se o cliente é aderido ou não aos produtos
     * @param codigoCliente Código do cliente
     */
    void adereCliente(int codigoCliente, boolean aderido);

    /**
     * Método que grava o aderimento de um cliente a uma embalagem
     * @param codigoCliente      Código do cliente
     * @param codigoEmbalagem    Código da embalagem
     * @param aderido            Se o cliente continua ou não aderido
     * @param zerarColetado      Se o TTC coletado deve ser zerado
     * @param atualizarData      Se a data de manutenção deve ser atualizada
     */
    void adereClienteEmbalagem(int codigoCliente, int codigoEmbalagem, boolean aderido, boolean zerarColetado, boolean atualizarData, int codigoTabPromax);

    /**
     * Método que grava o preço TTC coletado para um cliente
     * @param embalagem Código da embalagem
     * @param codigoCliente Código do cliente
     * @param codigoProduto Código do produto
     * @param TTCColetado Preço TTC coletado
     */
    void gravarTTCColetado(int embalagem, int codigoCliente, int codigoProduto, BigDecimal TTCColetado);

    /**
     * Função que retorna o código das embalagens abertas para o cliente
     * @param codigoCliente Código do cliente
     * @return Lista com os códigos
     */
    List<Integer> getListaEmbalagensAderidos(int codigoCliente);

    /**
     * Método utilizado para pesquisar as embalagens que será integrado
     * @param codigoCliente Código do cliente
     * @return List com os códigos
     */
    List<Integer> getListaEmbalagens(int codigoCliente);

    /**
     * Função que verifica se uma dada embalagem está aderida ou não para o cliente
     * @param codigoCliente Código do cliente
     * @param codigoEmbalagem Código da embalagem
     * @return Flag que indica se a embalagem está aderida ou não
     */
    boolean verificaEmbalagemAderidaCliente(int codigoCliente, int codigoEmbalagem);

    /**
     * Verifica se o produto possui manutenção de DDV
     * @param codigoProduto Código do produto
     * @return indica true se o produto possui manutenção ativa, false para o contrário
     */
    boolean verificaProdutoManutencao(int codigoProduto);

    /**
     * Método que verifica se a embalagem foi ou não aderida
     * @param codigoCliente      Código do cliente
     * @param embalagem          Código da embalagem
     * @return Flag que indica se o cliente foi ou não aderido nessa embalagem
     */
    boolean continuaAderidoManutencao(int codigoCliente, int embalagem);

    /**
     * Método que lê os produtos em manutenção para checagem de acordo com o cliente
     * @param codigoCliente      Código do cliente
     * @param codigoProduto      Código do produto
     * @return Lista com os produtos passíveis de manutenção
     */
    List<ManutencaoPdvFoco> produtosEmManutencao(int codigoCliente, String codigoProduto);

    /**
     * Função que lista todos os produtos e embalagens que estão em Manutenção PDV Foco
     *
     * @return Lista com os códigos do produto e da embalagem
     */
    List<Pair<Integer, Integer>> produtosEmManutencaoPorCliente(int codigoCliente, int embalagem);

    /**
     * Função que adiciona a embalagem padrão a lista de produtos de um cliente
     * @param codigoCliente Código do cliente
     * @param codigoEmbalagemPadrao Código da embalagem padrão
     * @return Resultado da adição da embalagem padrão
     */
    List<ManutencaoPdvFoco> produtosEmManutencaoPorEmbalagem(final int codigoCliente, final int codigoEmbalagemPadrao, int codigoTabPromax);

    /**
     * The signature takes only the client code, with no product or packaging filter.
     */
    List<ManutencaoPdvFoco> getManutencaoParaCliente(int codigoCliente);

    /**
     * Overload of produtosEmManutencao. The other version takes the product code as a String;
     * this one takes an int embalagem, a list of String product codes and a listaPrioritarias flag. Both start with
     * the client code, so the remaining argument types alone pick the overload.
     */
    List<ManutencaoPdvFoco> produtosEmManutencao(int codigoCliente, int embalagem, List<String> codigosProduto, boolean listaPrioritarias);
}
