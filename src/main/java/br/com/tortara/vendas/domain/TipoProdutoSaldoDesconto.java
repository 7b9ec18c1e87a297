/*
 * Generic holder for a product type's discount balance: a starting balance, the discount applied,
 * a final balance and a list of entries of any type T.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;
import java.util.List;

/**
 * Discount balance of one product type, with its entries in conteudo.
 */
public class TipoProdutoSaldoDesconto<T> {

    private String descricao;
    private BigDecimal saldoInicial;
    /**
     * Starts at zero, so a caller can accumulate into it without a null check; the two balances
     * have no default and stay null until set.
     */
    private BigDecimal descontoPraticado = BigDecimal.ZERO;
    /**
     * Not derived from saldoInicial and descontoPraticado here, so the caller must set it.
     */
    private BigDecimal saldoFinal;
    private List<T> conteudo;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public BigDecimal getSaldoInicial() {
        return saldoInicial;
    }

    public void setSaldoInicial(BigDecimal saldoInicial) {
        this.saldoInicial = saldoInicial;
    }

    public BigDecimal getDescontoPraticado() {
        return descontoPraticado;
    }

    public void setDescontoPraticado(BigDecimal descontoPraticado) {
        this.descontoPraticado = descontoPraticado;
    }

    public BigDecimal getSaldoFinal() {
        return saldoFinal;
    }

    public void setSaldoFinal(BigDecimal saldoFinal) {
        this.saldoFinal = saldoFinal;
    }

    public List<T> getConteudo() {
        return conteudo;
    }

    public void setConteudo(List<T> conteudo) {
        this.conteudo = conteudo;
    }
}
