/*
 * Declares two lookups: a ClienteIncrementoPrazo by client code, and a TipoIncrementoVencimento
 * from a delivery date and a pre-sale client code.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ClienteIncrementoPrazo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoVencimento;

import java.util.Date;

public interface IClienteIncrementoPrazoRepository {

    ClienteIncrementoPrazo getIncrementoPrazoVigenteCliente(int codigoCliente);
    TipoIncrementoVencimento getTipoIncrementoPrazo(Date dataEntrega, int codigoClientePreVenda);
}
