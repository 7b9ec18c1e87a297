/*
 * Answers getProdutoAcaoCobertura for a client and product by building a
 * ClienteProdutoVolumeRepository on the given connector at each call and returning its result.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.repositories.ClienteProdutoVolumeRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;

public class ClienteProdutoVolume {

    public boolean getProdutoAcaoCobertura(IConectorBD conector, int codigoCliente, int codigoProduto) {
        return new ClienteProdutoVolumeRepository(conector).getProdutoAcaoCobertura(codigoCliente, codigoProduto);
    }

}
