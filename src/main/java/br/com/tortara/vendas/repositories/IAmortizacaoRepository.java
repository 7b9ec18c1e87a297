/*
 * Declares loading a single Amortizacao record, looked up by client code.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.Amortizacao;

public interface IAmortizacaoRepository {

    public Amortizacao carregarAmortizacao(int codigoCliente);
}
