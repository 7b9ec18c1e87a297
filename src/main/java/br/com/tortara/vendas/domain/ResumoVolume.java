/*
 * One summary line for a product, carrying its code, description, quantity, total value and a
 * positivation figure. Every field is an object type and may be null.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

/**
 * Row of the volume summary report: quantity, value and positivation of one product.
 */
public class ResumoVolume {

    private Integer codigo;
    private String descricao;
    private Integer quantidade;
    private BigDecimal valorTotal;
    /**
     * A BigDecimal rather than a count, so it can hold a fractional figure. Nothing here says how
     * it was computed or limits its range.
     */
    private BigDecimal positivacao;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public BigDecimal getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(BigDecimal valorTotal) {
        this.valorTotal = valorTotal;
    }

    public BigDecimal getPositivacao() {
        return positivacao;
    }

    public void setPositivacao(BigDecimal positivacao) {
        this.positivacao = positivacao;
    }
}
