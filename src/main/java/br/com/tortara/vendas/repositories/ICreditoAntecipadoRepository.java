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
     * @param codigoCliente Código do cliente.
     *  @param grupoProdutoVenda Código do grupo.
     * @param utilizarHistoricoProduto
     */
    GrupoProdutoCreditoAntecipado carregarGrupoProduto(int codigoCliente, int grupoProdutoVenda, boolean utilizarHistoricoProduto);

    /**
     * Lista todos os produtos e combos habilitados para compra antecipada de um cliente.
     *
     * @param codigoCliente Código do cliente.
     * @param utilizarHistoricoProduto
     * @return Lista de produtos e combos habilitados para compra antecipada de um cliente.
     */
    List<GrupoProdutoCreditoAntecipado> listarGrupoProdutoComProdutosECombosPeloCliente(int codigoCliente, boolean utilizarHistoricoProduto);

    /**
     * Lista todos os produtos e combos habilitados para compra antecipada de um cliente.
     *
     * @param codigoCliente Código do cliente.
     * @param carregarProdutosFilho
     * @param utilizarHistoricoProduto Flag indicando se o histórico de produtos deve ser utilizado.
     * @return Lista de produtos e combos habilitados para compra antecipada de um cliente.
     */
    List<GrupoProdutoCreditoAntecipado> listarGrupoProdutoComProdutosECombosPeloCliente(int codigoCliente, boolean carregarProdutosFilho, boolean utilizarHistoricoProduto);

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
     * @param codigoGrupoProdutoVenda Código do grupo de produto venda.
     * @param produtoPai       Código do produto principal do grupo de intercambiabilidade.
     * @return Produtos para intercambiabilidade.
     */
    List<Produto> listarProdutoIntercambiavel(int codigoCliente, int codigoGrupoProdutoVenda, int produtoPai);

    /**
     * Lista todos os produtos de um grupo que estão sendo aderidos pelo cliente.
     * @param codigoCliente Código do cliente.
     * @param codigoGrupo Código do grupo.
     * @param listarProdutoFilho
     * @param utilizarHistoricoProduto Flag indicando se o histórico de produtos deve ser utilizado.
     * @return Lista de produtos aderidos pelo cliente.
     */
    List<ProdutoCreditoAntecipado> listarProdutosAderidos(int codigoCliente, int codigoGrupo, boolean listarProdutoFilho, boolean utilizarHistoricoProduto);
}
