/*
 * Pairs a TipoProduto with a BigDecimal saldo; both may be null, and the no-argument constructor
 * delegates to the two-argument one with nulls.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;

import java.math.BigDecimal;

public class TtvPlanejado {

    private TipoProduto tipoProduto;
    /**
     * Stored as given, with no rounding or scale applied.
     */
    private BigDecimal saldo;

    public TtvPlanejado() {
        this(null, null);
    }

    public TtvPlanejado(TipoProduto tipoProduto, BigDecimal saldo) {
        this.tipoProduto = tipoProduto;
        this.saldo = saldo;
    }

    public BigDecimal getSaldo() {
        return saldo;
    }

    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }

    public TipoProduto getTipoProduto() {
        return tipoProduto;
    }

    public void setTipoProduto(TipoProduto tipoProduto) {
        this.tipoProduto = tipoProduto;
    }
}
