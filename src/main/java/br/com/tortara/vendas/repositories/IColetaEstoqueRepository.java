package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ColetaEstoqueRetornavel;

/**
 * Interface com o repositório de coletas de estoque de vasilhames
 */
public interface IColetaEstoqueRepository {

    /**
     * Inclui a coleta do estoque de vasilhames do cliente
     * @param coleta Coleta com os dados e itens do estoque.
     */
    void incluir(ColetaEstoqueRetornavel coleta);

    /**
     * Limpa a coleta de estoque do cliente.
     * @param codigoCliente Código do cliente.
     */
    void limpar(int codigoCliente);

}
