/*
 * Holds one returned invoice and the list of its DevolucaoItem products. codigo is fixed by the
 * constructor and everything else comes through setters. The class is Serializable, so its Date,
 * BigDecimal and item fields travel with it when serialized, as long as the stored list is itself
 * serializable.
 */
package br.com.tortara.vendas.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Returned invoice of a client with its products (Devolucao).
 */
public class Devolucao implements Serializable {

    private int codigo;
    /**
     * Client and invoice number are repeated in each DevolucaoItem. Nothing here copies or checks
     * them, so the invoice and its items can differ.
     */
    private int codigoCliente;
    private int numeroNotaFiscal;
    private Date dataEmissaoNotaFiscal;
    private BigDecimal valorNotaFiscal;
    private String motivo;
    private List<DevolucaoItem> produtos;

    public Devolucao(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public int getNumeroNotaFiscal() {
        return numeroNotaFiscal;
    }

    public void setNumeroNotaFiscal(int numeroNotaFiscal) {
        this.numeroNotaFiscal = numeroNotaFiscal;
    }

    public Date getDataEmissaoNotaFiscal() {
        return dataEmissaoNotaFiscal;
    }

    public void setDataEmissaoNotaFiscal(Date dataEmissaoNotaFiscal) {
        this.dataEmissaoNotaFiscal = dataEmissaoNotaFiscal;
    }

    public BigDecimal getValorNotaFiscal() {
        return valorNotaFiscal;
    }

    public void setValorNotaFiscal(BigDecimal valorNotaFiscal) {
        this.valorNotaFiscal = valorNotaFiscal;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public List<DevolucaoItem> getProdutos() {
        return produtos;
    }

    /**
     * Stores the caller's list itself, so getProdutos returns that same list and changes to it
     * show through.
     */
    public void setProdutos(List<DevolucaoItem> produtos) {
        this.produtos = produtos;
    }
}
