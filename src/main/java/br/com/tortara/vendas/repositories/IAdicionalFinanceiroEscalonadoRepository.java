package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.AdicionalFinanceiroEscalonado;

import java.math.BigDecimal;

public interface IAdicionalFinanceiroEscalonadoRepository {

    /**
     * The lookup uses a client, a value and a week of the month together.
     */
    public AdicionalFinanceiroEscalonado getADFPorClienteFaixaValor(int codigoCliente, BigDecimal valorADF, int semana);
}
