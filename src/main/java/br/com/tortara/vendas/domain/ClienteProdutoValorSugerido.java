/*
 * Holds one suggested value keyed by client and product codes. id can be set but not read back,
 * and the class has no logic beyond plain accessors.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

/**
 * Suggested value of a product for one client (ClienteProdutoValorSugerido).
 */
public class ClienteProdutoValorSugerido {

    private int id;
    private int codigoCliente;
    private int codigoProduto;
    /**
     * Null until set, so callers need a null check before arithmetic. No scale or rounding is
     * applied to the stored amount.
     */
    private BigDecimal valorSugerido;

    public void setId(int id) {
        this.id = id;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public BigDecimal getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(BigDecimal valorSugerido) {
        this.valorSugerido = valorSugerido;
    }
}
