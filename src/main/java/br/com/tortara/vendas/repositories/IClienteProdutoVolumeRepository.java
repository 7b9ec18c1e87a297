package br.com.tortara.vendas.repositories;

/**
 * Answers as a boolean for each client and product pair.
 */
public interface IClienteProdutoVolumeRepository {

    /**
     * Retorna se o Produto possui ação de cobertura para o Cliente
     * @param codigoCliente
     * @param codigoProduto
     * @return
     */
    boolean getProdutoAcaoCobertura(int codigoCliente, int codigoProduto);
}
