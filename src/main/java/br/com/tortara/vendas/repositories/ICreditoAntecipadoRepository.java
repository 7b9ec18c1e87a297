package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.apresentacao.models.GrupoProdutoCreditoAntecipado;
import br.com.tortara.vendas.apresentacao.models.ProdutoCreditoAntecipado;
import br.com.tortara.vendas.domain.Produto;

import java.util.List;

/**
 * Interface do repositório do plano de credito antecipado.
 */
public interface ICreditoAntecipadoRepository {

    /**
     * Retorna o grupo contendo a mecanica para aderir o cliente
     *  @param codigo       Código do grupo.
     * @param codigoCliente Código do cliente.
     * @param podeAderir
     */
    GrupoProdutoCreditoAntecipado carregarGrupoProduto(int codigo, int codigoCliente, boolean podeAderir);

    /**
     * Lista todos os produtos e combos habilitados para compra antecipada de um cliente.
     *
     * @param codigoCliente Código do cliente.
     * @param limparLista
     * @return Lista de produtos e combos habilitados para compra antecipada de um cliente.
     */
    List<GrupoProdutoCreditoAntecipado> listarGrupoProdutoComProdutosECombosPeloCliente(int codigoCliente, boolean limparLista);

    /**
     * Lista todos os produtos e combos habilitados para compra antecipada de um cliente.
     *
     * @param codigoCliente Código do cliente.
     * @param limparLista
     * @param apenasCarregaNaoAderidos Flag indicando se apenas os itens que ainda não foram aderidos devem ser retornados.
     * @return Lista de produtos e combos habilitados para compra antecipada de um cliente.
     */
    List<GrupoProdutoCreditoAntecipado> listarGrupoProdutoComProdutosECombosPeloCliente(int codigoCliente, boolean limparLista, boolean apenasCarregaNaoAderidos);

    /**
     * Verifica se o produto informado participa da compra antecipada.
     *
     * @param codigoCliente Código do cliente.
     * @param codigoProduto Código do produto desejado.
     * @return Se este produto participa da compra antecipada.
     */
    boolean isCodigoProdutoCreditoAntecipado(int codigoCliente, int codigoProduto);

    /**
     * Lista todos os produtos que podem ser intercambiados pelo produto principal do grupo.
     * OBS.: Considera os produtos que alternam com o produto principal, todos os itens do grupo exceto o que ja foi selecionado e o principal.
     *
     * @param codigoCliente    Código do cliente.
     * @param codigoProduto    Código do produto principal do grupo de intercambiabilidade.
     * @param codigoPrincipais Código desejado.
     * @return Produtos para intercambiabilidade.
     */
    List<Produto> listarProdutoIntercambiavel(int codigoCliente, int codigoProduto, int codigoPrincipais);

    /**
     * Lista todos os produtos de um grupo que estão sendo aderidos pelo cliente.
     * @param codigoCliente Código do cliente.
     * @param codigoGrupo Código do grupo.
     * @param limparLista
     * @param apenasCarregaNaoAderidos Flag indicando se apenas os produtos que ainda não foram aderidos devem ser retornados.
     * @return Lista de produtos aderidos pelo cliente.
     */
    List<ProdutoCreditoAntecipado> listarProdutosAderidos(int codigoCliente, int codigoGrupo, boolean limparLista, boolean apenasCarregaNaoAderidos);
}
