package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.Devolucao;
import br.com.tortara.vendas.domain.DevolucaoItem;

import java.util.List;

/**
 * Interface do repositório de devolução.
 */
public interface IDevolucaoRepository {

    /**
     * Carrega os itens da devolução do cliente.
     *
     * @param codigoCliente Código do cliente.
     * @param numeroNotaFiscal Número da nota fiscal.
     * @return Lista de itens da devolução do cliente.
     */
    List<DevolucaoItem> listarItens(int codigoCliente, int numeroNotaFiscal);

    /**
     * Lista as devoluções realizadas pelo cliente.
     *
     * @param codigoCliente Código do cliente.
     * @return Lista de devoluções.
     */
    List<Devolucao> listarPeloCliente(int codigoCliente);
}
