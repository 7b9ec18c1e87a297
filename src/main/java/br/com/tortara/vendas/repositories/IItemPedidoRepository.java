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
     * Exclui as ações aplicadas aos itens do pedido pelo código do pedido.
     *
     * @param codigoPedido Código do pedido.
     * @return Quantidade de itens excluídos.
     */
    int excluirAcaoAplicadaItemPedido(int codigoPedido);

    /**
     * Inclui um item no pedido.
     *
     * @param itemPedido Item do pedido.
     */
    void incluir(ItemPedido itemPedido);

    /**
     * Busca o item prazão do cliente e do produto.
     *
     * @param codigoProduto Código do produto.
     * @param codigoCliente Código do cliente.
     * @return Item prazão.
     */
    ItemPedido getItemPrazaoProduto(int codigoProduto, int codigoCliente);
    int getQuantidadeProduto(int codigoProduto, int codigoCliente);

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
     * @param diaSemana Dia da semana.
     * @return Lista de itens que estão ou não no pedido.
     */
    List<ItemPedido> listarPorPedido(int codigoPedido, int codigoCliente, int diaSemana);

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
     * @param codigoMotivador Código do motivador.
     * @param codigoAssociacao Código da associação.
     * @param codigoCliente Código do cliente.
     * @param codigosProduto Códigos dos produtos.
     * @param codigoPedidoIgnorado Código do pedido a ignorar (opcional).
     * @return Totalização dos saldos de cada ação.
     */
    SparseArray<BigDecimal> buscarSaldoBonificacaoUtilizado(Integer codigoMotivador, Integer codigoAssociacao, int codigoCliente, int codigoNaturezaOperacao, List<Integer> codigosProduto, Integer codigoPedidoIgnorado);

    /**
     * Per-product variant of buscarSaldoBonificacaoUtilizado. It returns a Pair of BigDecimal
     * instead of a SparseArray and takes one product code instead of a list. The boxed Integer
     * parameters can be null; the int ones cannot.
     */
    Pair<BigDecimal, BigDecimal> buscarSaldoBonificacaoUtilizadoPorProduto(Integer codigoMotivador, Integer codigoAssociacao, int codigoCliente, int codigoNaturezaOperacao, Integer codigoProduto, Integer codigoItemIgnorado);

    /**
     * Busca o saldo da quantidade de uma bonificação
     * @param codigoMotivador Código do motivador
     * @param codigoAssociacao Código da associação
     * @param codigoCliente Código do cliente
     * @param codigoNaturezaOperacao Código da natureza de operação
     * @param codigosProduto Códigos dos produtos
     * @param codigoPedidoIgnorado Código do pedido a ignorar (opcional)
     * @return Quantidade adicionada do saldo
     */
    SparseArray<Integer> buscarSaldoQuantidadeBonificacaoUtilizado(Integer codigoMotivador, Integer codigoAssociacao, int codigoCliente, int codigoNaturezaOperacao, List<Integer> codigosProduto, Integer codigoPedidoIgnorado);

    /**
     * Quantity counterpart of buscarSaldoBonificacaoUtilizadoPorProduto, with the same parameter
     * order but a Pair of Integer. Pair's slots are unnamed, so what first and second mean is
     * fixed only by the implementation.
     */
    Pair<Integer, Integer> buscarSaldoQuantidadeBonificacaoUtilizadoPorProduto(Integer codigoMotivador, Integer codigoAssociacao, int codigoCliente, int codigoNaturezaOperacao, Integer codigoProduto, Integer codigoItemIgnorado);

    /**
     * Monta uma lista para comparar os valores contidos no saldo do cliente.
     * @param codigoCliente Código do cliente.
     * @return Relatório de Volumetria
     */
    List<ResumoVolume> relatorioResumoVolume(int codigoCliente);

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
