/*
 * Setter-filled row holder. The client and product codes can be written but not read back, while
 * the date, weekday, giro, stock, quantity and value have getters.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of HistoricoVenda: what a client bought of a product on a date.
 */
public class HistoricoVenda {

    /**
     * Integer for the client but int for the product, so only the client code can stay null.
     */
    private Integer codigoCliente;
    private int codigoProduto;
    private Date data;
    /**
     * Stored separately from data and not derived from it, so the two can disagree if set
     * inconsistently.
     */
    private int diaSemana;
    private int giro;
    private int quantidadeEstoque;
    private int quantidadeVenda;
    /**
     * Null until set, while the int quantities default to 0.
     */
    private BigDecimal valorVenda;

    public void setCodigoCliente(Integer codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public int getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(int diaSemana) {
        this.diaSemana = diaSemana;
    }

    public int getGiro() {
        return giro;
    }

    public void setGiro(int giro) {
        this.giro = giro;
    }

    public int getQuantidadeEstoque() {
        return quantidadeEstoque;
    }

    public void setQuantidadeEstoque(int quantidadeEstoque) {
        this.quantidadeEstoque = quantidadeEstoque;
    }

    public int getQuantidadeVenda() {
        return quantidadeVenda;
    }

    public void setQuantidadeVenda(int quantidadeVenda) {
        this.quantidadeVenda = quantidadeVenda;
    }

    public BigDecimal getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(BigDecimal valorVenda) {
        this.valorVenda = valorVenda;
    }
}
