/*
 * Setter-filled holder linking a client code and a product code to a collected quantity. codigo is
 * write-only here.
 */
package br.com.tortara.vendas.domain;

/**
 * Returnable stock counted at a client (ClienteEstoqueRetornavelColetado).
 */
public class ColetaEstoqueRetornavel {

    private int codigo;
    private int codigoCliente;
    private int codigoProduto;
    /**
     * Plain int with no range check, so a negative or zero quantity is stored as given. It reads 0
     * when never set.
     */
    private int quantidadeColetada;

    public void setCodigo(int codigo) {
        this.codigo = codigo;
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

    public int getQuantidadeColetada() {
        return quantidadeColetada;
    }

    public void setQuantidadeColetada(int quantidadeColetada) {
        this.quantidadeColetada = quantidadeColetada;
    }
}
