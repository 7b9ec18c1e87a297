/*
 * Declares writing a ClienteProdutoValorSugerido and reading back a BigDecimal suggested value for
 * one client and product pair.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ClienteProdutoValorSugerido;

import java.math.BigDecimal;

public interface IClienteProdutoValorSugeridoRepository {
    void inserir(ClienteProdutoValorSugerido obj);
    BigDecimal getValorSugerido(int codigoCliente, int codigoProduto);
}
