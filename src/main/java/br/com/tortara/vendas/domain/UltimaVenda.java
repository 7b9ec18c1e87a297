/*
 * A client's last purchase of a product, built only through constructors; only value and quantity
 * can be read back.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

/**
 * Client's last purchase of a product (table UltimaVenda).
 */
public class UltimaVenda {

    private Integer codigo;
    private int codigoCliente;
    private int codigoProduto;
    private Integer quantidade;
    private BigDecimal valor;

    public UltimaVenda(Integer codigo, int codigoCliente, int codigoProduto, Integer quantidade, BigDecimal valor) {
        this.codigo = codigo;
        this.codigoCliente = codigoCliente;
        this.codigoProduto = codigoProduto;
        this.quantidade = quantidade;
        this.valor = valor;
    }

    /**
     * Copies every field of the source; the BigDecimal value is shared, which is harmless because
     * it is immutable.
     */
    public UltimaVenda(UltimaVenda ultimaVenda) {
        this(ultimaVenda.codigo, ultimaVenda.codigoCliente, ultimaVenda.codigoProduto, ultimaVenda.quantidade, ultimaVenda.valor);
    }

    public BigDecimal getValor() {
        return valor;
    }

    /**
     * Unboxes the Integer field, so call it only when quantidade is non-null.
     */
    public int getQuantidade() {
        return quantidade;
    }
}
