/*
 * Works out one client's installment as a percentage of a given amount, kept no lower than a
 * minimum installment and otherwise no higher than the outstanding balance. The constructor sets
 * only the client code, so all three BigDecimal values must be set before calcularParcela runs.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.utils.NumberUtils;

import ir.cafebabe.math.utils.BigDecimalUtils;

import java.math.BigDecimal;

public class Amortizacao {
    
    private BigDecimal parcelaMinima;
    private BigDecimal percentualParcela;
    private BigDecimal saldoDevedor;
    private int codigoCliente;

    public Amortizacao(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public BigDecimal getSaldoDevedor() {
        return saldoDevedor;
    }

    public void setSaldoDevedor(BigDecimal saldoDevedor) {
        this.saldoDevedor = saldoDevedor;
    }

    public BigDecimal getPercentualParcela() {
        return percentualParcela;
    }

    public void setPercentualParcela(BigDecimal percentualParcela) {
        this.percentualParcela = percentualParcela;
    }

    public BigDecimal getParcelaMinima() {
        return parcelaMinima;
    }

    public void setParcelaMinima(BigDecimal parcelaMinima) {
        this.parcelaMinima = parcelaMinima;
    }

    public BigDecimal calcularParcela(BigDecimal valor){
        // Turns the percent into a fraction. Dividing by 100 always terminates, so no MathContext
        // is needed. Example: valor 1000 at 5 gives 50.
        BigDecimal parcela = valor.multiply(this.percentualParcela.divide(new BigDecimal(100)));
        // The minimum is checked first, so minimum 80 with balance 30 turns a computed 50 into 80.
        // Only values at or above the minimum are capped to the balance.
        if(BigDecimalUtils.is(parcela).lt(this.parcelaMinima))
            return NumberUtils.arredondarValor(this.parcelaMinima); //estamos utilizando a parcela minima.
        else if(BigDecimalUtils.is(parcela).gt(this.saldoDevedor))
            return NumberUtils.arredondarValor(this.saldoDevedor);

         return NumberUtils.arredondarValor(parcela);
    }
}
