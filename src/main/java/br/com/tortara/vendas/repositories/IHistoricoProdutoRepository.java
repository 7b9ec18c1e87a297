package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.HistoricoProduto;

import java.util.List;

/**
 * Interface do repositório de produtos do histórico de compras.
 */
public interface IHistoricoProdutoRepository {

    /**
     * Verifica o total de produtos sugeridos de um histórico de um pedido.
     *
     * @param codigoCliente Código do cliente.
     * @param codigoProduto Código do produto.
     * @param diaSemana Dia da semana.
     * @return Total de produto sugerido.
     */

    int getQuantidadeSugerida(int codigoCliente, int codigoProduto, int diaSemana);

    /**
     * Recupera o historico do cliente pensando na primeira rota de cada dia da semana somente
     * @param codigoCliente Código do cliente
     */
    List<HistoricoProduto> getHistoricoClientePrimeiraRota(int codigoCliente);

    /**
     * Método recupera produtos base para a criação do historico
     * @param codigoCliente Código do cliente
     * @param diaSemana Dia da semana
     * @param codigoProduto Código do produto
     * @return Produto do histórico
     */
    HistoricoProduto verificaProdutoSugestaoClienteDia(int codigoCliente, int diaSemana, int codigoProduto);

    /**
     * Método que recupera a quantidade historica sugerida para um cliente em um determinado dia da semana
     * @param codigoCliente Código do cliente
     * @param diaSemana Dia da semana
     * @return Lista com os produtos do histórico
     */
    List<HistoricoProduto> getSugestaoClienteDia(int codigoCliente, int diaSemana);

}
