/*
 * Carries the discount balance for one product type code, together with an optional description of
 * that type.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

public class SaldoDesconto {

    private String descricaoTipoProduto;
    private int codigoTipoProduto;
    /**
     * Stored exactly as given, including null or negative values.
     */
    private BigDecimal saldoDesconto;

    /**
     * descricaoTipoProduto is not a constructor argument, so it stays null until
     * setDescricaoTipoProduto is called.
     */
    public SaldoDesconto(int codigoTipoProduto, BigDecimal saldoDesconto) {
        this.codigoTipoProduto = codigoTipoProduto;
        this.saldoDesconto = saldoDesconto;
    }

    public int getCodigoTipoProduto() {
        return codigoTipoProduto;
    }

    public void setCodigoTipoProduto(int codigoTipoProduto) {
        this.codigoTipoProduto = codigoTipoProduto;
    }

    public String getDescricaoTipoProduto() {
        return descricaoTipoProduto;
    }

    public void setDescricaoTipoProduto(String descricaoTipoProduto) {
        this.descricaoTipoProduto = descricaoTipoProduto;
    }

    public BigDecimal getSaldoDesconto() {
        return saldoDesconto;
    }

    public void setSaldoDesconto(BigDecimal saldoDesconto) {
        this.saldoDesconto = saldoDesconto;
    }
}
