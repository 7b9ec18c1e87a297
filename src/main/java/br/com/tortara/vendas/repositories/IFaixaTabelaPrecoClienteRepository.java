package br.com.tortara.vendas.repositories;

import android.util.SparseArray;

import br.com.tortara.vendas.domain.Produto;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Interface do repositório de faixas de preços da tabela de preço do cliente.
 */
public interface IFaixaTabelaPrecoClienteRepository {

    /**
     * Lista o preço pontual do mapa de mercado do cliente
     * @param produtos Lista dos produtos considerados para comparação dos preços.
     * @param codigoCliente Código do cliente.
     * @return Preços pontuais.
     */
    SparseArray<BigDecimal> getPrecoPontual(Collection<Produto> produtos, int codigoCliente);
}
