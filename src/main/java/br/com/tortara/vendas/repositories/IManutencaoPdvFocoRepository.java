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
     * @param tem                Se o cliente trabalha ou não com o produto
     * @param naoEstaPositivado  Se o produto já foi positivado ou não pelo cliente
     * @param foiAderido         Se o produto foi aderido ou não
     */
    void adereClienteEmbalagem(int codigoCliente, int codigoEmbalagem, boolean tem, boolean naoEstaPositivado, boolean foiAderido, int codigoMotivo);

    /**
     * Método que grava o preço TTC coletado para um cliente
     * @param codigoCliente Código do cliente
     * @param codigoProduto Código do produto
     * @param codigoEmbalagem Código da embalagem
     * @param TTCColetado Preço TTC coletado
     */
    void gravarTTCColetado(int codigoCliente, int codigoProduto, int codigoEmbalagem, BigDecimal TTCColetado);

    /**
     * Função que retorna o código das embalagens abertas para o cliente
     * @param codigoCliente Código do cliente
     * @return Lista com os códigos
     */
    List<Integer> getListaEmbalagensAderidos(int codigoCliente);

    /**
     * Método utilizado para pesquisar as embalagens que será integrado
     * @param codigoProduto Código do produto
     * @return List com os códigos
     */
    List<Integer> getListaEmbalagens(int codigoProduto);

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
     * Método que verifica se o produto foi ou não aderido
     * @param codigoCliente      Código do cliente
     * @param codigoProduto      Código do produto
     * @return Flag que indica se o cliente foi ou não aderido nesse produto
     */
    boolean continuaAderidoManutencao(int codigoCliente, int codigoProduto);

    /**
     * Método que lê os produtos em manutenção para checagem de acordo com o cliente
     * @param codigoCliente      Código do cliente
     * @param codigoEmbalagem   Código da embalagem a ser gravado para o cliente
     * @return Lista com os produtos passíveis de manutenção
     */
    List<ManutencaoPdvFoco> produtosEmManutencao(int codigoCliente, String codigoEmbalagem);

    /**
     * Função que lista todos os produtos e embalagens que estão em Manutenção PDV Foco
     *
     * @return Lista com os códigos do produto e da embalagem
     */
    List<Pair<Integer, Integer>> produtosEmManutencaoPorCliente(int codigoProduto, int isAderidos);

    /**
     * Função que adiciona a embalagem padrão a lista de produtos de um cliente
     * @param codigoCliente Código do cliente
     * @param codigoEmbalagemPadrao Código da embalagem padrão
     * @return Resultado da adição da embalagem padrão
     */
    List<ManutencaoPdvFoco> produtosEmManutencaoPorEmbalagem(final int codigoCliente, final int codigoEmbalagemPadrao, int isCliMai);

    /**
     * The signature takes only the client code, with no product or packaging filter.
     */
    List<ManutencaoPdvFoco> getManutencaoParaCliente(int codigoCliente);

    /**
     * Overload of produtosEmManutencao. The other version takes the packaging code as a String;
     * this one takes an int i, a list of String codes and a barcode-search flag. Both start with
     * the client code, so the remaining argument types alone pick the overload.
     */
    List<ManutencaoPdvFoco> produtosEmManutencao(int codigoCliente, int i, List<String> cod, boolean flagPesqCodBarras);
}
