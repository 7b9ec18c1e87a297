package br.com.tortara.vendas.repositories;

/**
 * Answers as a boolean for each client and product pair.
 */
public interface IClienteProdutoVolumeRepository {

    /**
     * Retorna se o Produto possui ação de cobertura para o Cliente
     * @param codigoProduto
     * @param codigoCliente
     * @return
     */
    boolean getProdutoAcaoCobertura(int codigoProduto, int codigoCliente);
}
