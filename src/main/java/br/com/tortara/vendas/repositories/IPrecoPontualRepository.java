/*
 * Declares one lookup of a PrecoPontual by client code and product code, in that order.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.PrecoPontual;

public interface IPrecoPontualRepository {

    PrecoPontual getPrecoPontualByCodigoClienteAndCodigoProduto(int codigoCliente, int codigoProduto);

}
