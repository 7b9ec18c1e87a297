/*
 * One product inside a promotion: id, product code, description, value and a B2W flag, all set
 * through setters.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

/**
 * Product of a partner promotion (ProdutoPromocao).
 */
public class ProdutoPromocao {

    private int id;
    private int codigoProduto;
    private String descricao;
    /**
     * Kept exactly as given, and may be null.
     */
    private BigDecimal valor;
    private boolean produtoB2W;

    public void setId(int id) {
        this.id = id;
    }

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    /**
     * Returns false when the flag was never set, since the primitive defaults to false.
     */
    public boolean getProdutoB2W() {
        return produtoB2W;
    }

    public void setProdutoB2W(boolean produtoB2W) {
        this.produtoB2W = produtoB2W;
    }
}
