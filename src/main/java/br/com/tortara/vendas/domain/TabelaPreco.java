/*
 * Price band set in one go by the constructor: minimum and maximum values, the band's value, an
 * index and the table name. There is no getter, so the values cannot be read back through this
 * class.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

/**
 * Price band of a survey price table (TabelaPreco).
 */
public class TabelaPreco {

    private int codigo;
    private BigDecimal valorMinimo;
    private BigDecimal valorMaximo;
    private BigDecimal valor;
    private int indice;
    private String nomeTabela;

    public TabelaPreco(int codigo, BigDecimal valorMinimo, BigDecimal valorMaximo, BigDecimal valor, int indice, String nomeTabela) {
        this.codigo = codigo;
        this.valorMinimo = valorMinimo;
        this.valorMaximo = valorMaximo;
        this.valor = valor;
        this.indice = indice;
        this.nomeTabela = nomeTabela;
    }
}
