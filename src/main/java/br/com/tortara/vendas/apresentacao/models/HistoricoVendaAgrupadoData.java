/*
 * Groups one sale date with the products sold on it. The date, product code and description,
 * quantity and BigDecimal amount sit in plain getter and setter pairs, and the per-product entries
 * sit in vendas, a HistoricoVendaAgrupadoProduto list created on demand.
 */
package br.com.tortara.vendas.apresentacao.models;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Sales history of one date, holding the products sold that day in vendas. Counterpart of
 * HistoricoVendaAgrupadoProduto, which groups the other way round.
 */
public class HistoricoVendaAgrupadoData {

    private Date dataVenda;
    private String descricaoProduto;
    private Integer codigoProduto;
    /**
     * Integer, so an unset quantity reads as null, not 0; unboxing it in a caller would throw
     * NullPointerException.
     */
    private Integer quantidade;
    /**
     * BigDecimal keeps the amount exact; nothing here rounds it or sets its scale.
     */
    private BigDecimal valorVenda;
    /**
     * Null until the first getVendas call. There is no setter, so the list is filled only through
     * the reference getVendas returns.
     */
    private List<HistoricoVendaAgrupadoProduto> vendas;

    public Date getDataVenda() {
        return dataVenda;
    }

    public void setDataVenda(Date dataVenda) {
        this.dataVenda = dataVenda;
    }

    public String getDescricaoProduto() {
        return descricaoProduto;
    }

    public void setDescricaoProduto(String descricaoProduto) {
        this.descricaoProduto = descricaoProduto;
    }

    public Integer getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(Integer codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public BigDecimal getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(BigDecimal valorVenda) {
        this.valorVenda = valorVenda;
    }

    /**
     * Never returns null: a missing list becomes an empty ArrayList on first read. Additions to the
     * returned list stay in this object.
     */
    public List<HistoricoVendaAgrupadoProduto> getVendas() {
        if (vendas == null) vendas = new ArrayList<HistoricoVendaAgrupadoProduto>();
        return vendas;
    }
}
