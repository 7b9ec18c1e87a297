/*
 * Links a client and a product to a single price. Only the price is readable, so the two codes are
 * written into the object but cannot be read back from it.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

/**
 * Spot price of a product for one client (PrecoPontual).
 */
public class PrecoPontual {

    private Integer codigoCliente;
    private Integer codigoProduto;
    private BigDecimal precoPontual;

    public void setCodigoCliente(Integer codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setCodigoProduto(Integer codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public BigDecimal getPrecoPontual() {
        return precoPontual;
    }

    public void setPrecoPontual(BigDecimal precoPontual) {
        this.precoPontual = precoPontual;
    }
}
