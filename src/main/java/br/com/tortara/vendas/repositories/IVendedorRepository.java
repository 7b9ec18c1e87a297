package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.Vendedor;

/**
 * Interface do repositório com operações sobre o usuário logado.
 */
public interface IVendedorRepository {

    /**
     * Irá buscar no banco o usuário salvo e gerar uma instância do objeto Vendedor.
     *
     * @return O vendedor logado
     */
    Vendedor carregar();

}
