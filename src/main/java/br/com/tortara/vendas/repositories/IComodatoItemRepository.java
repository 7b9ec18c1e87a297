package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ComodatoItem;

import java.util.List;

/**
 * Interface do repositório de itens de comodato.
 */
public interface IComodatoItemRepository {

    /**
     * Recupera a lista de itens do comodato do cliente ordenada.
     *
     * @param codigoCliente Código do cliente.
     * @return Lista de itens do comodato.
     */
    List<ComodatoItem> listarPeloClienteOrdenado(int codigoCliente);
}
