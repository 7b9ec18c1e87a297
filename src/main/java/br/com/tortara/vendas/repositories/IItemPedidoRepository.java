package br.com.tortara.vendas.repositories;

import android.util.Pair;
import android.util.SparseArray;

import br.com.tortara.vendas.domain.ItemPedido;
import br.com.tortara.vendas.domain.ResumoVolume;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;

import java.math.BigDecimal;
import java.util.List;

/**
 * Interface do repositório de itens de um pedido.
 */
public interface IItemPedidoRepository {

    /**
     * Exclui um item pedido pelo seu código.
     *
     * @param codigoItemPedido Código do item do pedido.
     * @return Quantidade de itens excluídos.
     */
    int excluirAcaoAplicadaItemPedido(int codigoItemPedido);

    /**
     * Inclui um item no pedido.
     *
     * @param itemPedido Item do pedido.
     */
    void incluir(ItemPedido itemPedido);

    /**
     * Busca o item prazão do pedido e do produto.
     *
     * @param codigoPedido Código do pedido.
     * @param codigoProduto Código do produto.
     * @return Item prazão.
     */
    ItemPedido getItemPrazaoProduto(int codigoPedido, int codigoProduto);
    /**
     * Both parameters are int, so passing the product code first still compiles.
     */
    int getQuantidadeProduto(int codigoPedido, int codigo);

    /**
     * Excluir todos os itens de um pedido pelo seu código.
     *
     * @param codigoPedido Código do pedido.
     * @return Quantidade de itens excluídos do pedido.
     */
    int excluirPeloPedido(int codigoPedido);

    /**
     * Lista todos os itens que constam no pedido.
     * @param codigoPedido Código do pedido.
     * @param codigoCliente Código do cliente.
     * @param codigoTipo Código do tipo do pedido.
     * @return Lista de itens que estão ou não no pedido.
     */
    List<ItemPedido> listarPorPedido(int codigoPedido, int codigoCliente, int codigoTipo);

    /**
     * Lista os itens de um pedido que afetam os saldos das bonificações.
     *
     * @param codigoPedidoConsiderar Código do pedido para busca.
     * @return Lista de itens do pedido que contam no saldo da bonificação.
     */
    List<ItemPedido> listarItensContabilizamSaldoAcaoCoberturaPorPedido(Integer codigoPedidoConsiderar);

    /**
     * Monta um mapa para hidratar o objeto de saldo de bonificação para cada ação do produto do cliente.
     *
     * @param codigoCliente Código do cliente.
     * @param codigoProduto Código do produto.
     * @param codigoPedidoConsiderar Código do pedido para busca (opcional, 0 = todos).
     * @param codigosItemPedidoConsiderar Códigos do itens do pedido para considerar (opcional).
     * @param codigoAcaoConsiderar Código da ação para considerar (opcional 0 = todas).
     * @return Totalização dos saldos de cada ação.
     */
    SparseArray<BigDecimal> buscarSaldoBonificacaoUtilizado(Integer codigoCliente, Integer codigoProduto, int codigoPedidoConsiderar, int codigo, List<Integer> codigosItemPedidoConsiderar, Integer codigoAcaoConsiderar);

    /**
     * Per-product variant of buscarSaldoBonificacaoUtilizado. It returns a Pair of BigDecimal
     * instead of a SparseArray and takes a packaging code instead of item codes. The boxed Integer
     * parameters can be null; the int ones cannot.
     */
    Pair<BigDecimal, BigDecimal> buscarSaldoBonificacaoUtilizadoPorProduto(Integer codigoCliente, Integer codigoProduto, int codigoEmbalagemConsiderar, int codigoPedidoConsiderar, Integer codigoProdutoConsiderar, Integer codigoAcaoConsiderar);

    /**
     * Busca o saldo da quantidade de uma bonificação
     * @param codigoCliente Código do cliente
     * @param codigoProduto Código do Produto
     * @param codigoPedidoConsiderar Código do pedido que será considerado
     * @param codigo Id do tipo de pedido
     * @param codigosItensPedido Ids dos itens do pedido
     * @param codigoAcao Código da ação
     * @return Quantidade adicionada do saldo
     */
    SparseArray<Integer> buscarSaldoQuantidadeBonificacaoUtilizado(Integer codigoCliente, Integer codigoProduto, int codigoPedidoConsiderar, int codigo, List<Integer> codigosItensPedido, Integer codigoAcao);

    /**
     * Quantity counterpart of buscarSaldoBonificacaoUtilizadoPorProduto, with the same parameter
     * order but a Pair of Integer. Pair's slots are unnamed, so what first and second mean is
     * fixed only by the implementation.
     */
    Pair<Integer, Integer> buscarSaldoQuantidadeBonificacaoUtilizadoPorProduto(Integer codigoCliente, Integer codigoProduto, int codigoEmbalagemConsiderar, int codigoPedidoConsiderar, Integer codigoProdutoConsiderar, Integer codigoAcaoConsiderar);

    /**
     * Monta uma lista para comparar os valores contidos no saldo do cliente.
     * @param codigo Código do pedido.
     * @return Relatório de Volumetria
     */
    List<ResumoVolume> relatorioResumoVolume(int codigo);

    /**
     * Monta uma lista dos resumos do pedido.
     * OBSERVAÇÃO: Todos os pedidos atuais e pendentes de qualquer cliente.
     * @return Relatório de Volumetria
     */
    List<ResumoVolume> relatorioResumoVolume();

    /**
     * Busca uma lista de itens do pedido
     * @param codigoPedido Código do pedido
     * @return Lista com os itens solicitados do pedido.
     */
    List<SolicitacaoComodatoProduto> findPeloPedidoQueContemSolicitacao(int codigoPedido);
}
