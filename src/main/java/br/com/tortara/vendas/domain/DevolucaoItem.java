/*
 * Holds one product line of a returned invoice. codigo is set only by the constructor and has no
 * getter, and the client and invoice number can be written but not read back.
 */
package br.com.tortara.vendas.domain;

import java.io.Serializable;

/**
 * Product of a returned invoice (DevolucaoItem).
 */
public class DevolucaoItem implements Serializable {

    private int codigo;
    private int codigoCliente;
    private int numeroNotaFiscal;
    private int codigoProduto;
    private String nomeProduto;
    private int quantidadeProduto;
    /**
     * Kept apart from quantidadeProduto and write-only here. Nothing adds the two, so the item's
     * total quantity is not derived in this class.
     */
    private int quantidadeAvulsaProduto;

    /**
     * The only place codigo is assigned.
     */
    public DevolucaoItem(int codigo) {
        this.codigo = codigo;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setNumeroNotaFiscal(int numeroNotaFiscal) {
        this.numeroNotaFiscal = numeroNotaFiscal;
    }

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public int getQuantidadeProduto() {
        return quantidadeProduto;
    }

    public void setQuantidadeProduto(int quantidadeProduto) {
        this.quantidadeProduto = quantidadeProduto;
    }

    public void setQuantidadeAvulsaProduto(int quantidadeAvulsaProduto) {
        this.quantidadeAvulsaProduto = quantidadeAvulsaProduto;
    }
}
