package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoData;
import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoProduto;
import br.com.tortara.vendas.domain.HistoricoVenda;

import java.util.HashMap;
import java.util.List;

/**
 * Interface do repositório de itens do histórico de compras.
 */
public interface IHistoricoVendaRepository {

    /**
     * Recupera os itens do histórico de compras do cliente.
     *
     * @param codigoCliente Código do cliente.
     * @return Histórico de compras do cliente agrupado por data.
     */
    List<HistoricoVenda> listarHistoricoVenda(int codigoCliente);

    /**
     * Recupera o historico do cliente pensando na primeira rota de cada dia da semana somente
     */
    List<HistoricoVenda> getHistoricoClientePrimeiraRota(int codigoCliente);

    /**
     * Carrega o histórico de compras do cliente de um produto.
     *
     * @param codigoCliente Código do cliente.
     * @param codigoProduto Código do produto.
     * @return lista de itens do histórico de vendas do cliente para o produto informado.
     */
    List<HistoricoVenda> listarHistoricoVenda(int codigoCliente, int codigoProduto);

    /**
     * Busca o histórico de venda agrupado por data.
     *
     * @param codigoCliente Código do cliente.
     * @return Histórico de venda agrupado por data.
     */
    List<HistoricoVendaAgrupadoData> listarHistoricoVendaData(int codigoCliente);

    /**
     * Busca o histórico de venda agrupado por produto.
     *
     * @param codigoCliente Código do cliente.
     * @return Histórico de venda agrupado por produto.
     */
    List<HistoricoVendaAgrupadoProduto> listarHistoricoVendaProduto(int codigoCliente);

    /**
     * Recupera os volumes do histórico de compras do cliente.
     *
     * @param codigoCliente Código do cliente.
     * @return Volume do histórico de compras do cliente.
     */
    HashMap<Integer, Double> getHistoricoVolumes(int codigoCliente);
}
