/*
 * Links a client code to a market program, which has its own code and description, plus a separate
 * id. An instance is built either fully filled by the four-argument constructor or empty and then
 * filled through setters.
 */
package br.com.tortara.vendas.domain;

public class ProgramaMercado {

    private int id;
    private int codigoCliente;
    private String descricaoProgramaMercado;
    private int codigoProgramaMercado;

    /**
     * Three of the four parameters are ints, so swapping id, codigoCliente or
     * codigoProgramaMercado still compiles and silently stores wrong values.
     */
    public ProgramaMercado(int id, int codigoCliente, String descricaoProgramaMercado, int codigoProgramaMercado) {
        this.id = id;
        this.codigoCliente = codigoCliente;
        this.descricaoProgramaMercado = descricaoProgramaMercado;
        this.codigoProgramaMercado = codigoProgramaMercado;
    }

    /**
     * Leaves the int fields at zero and the description null until the setters run.
     */
    public ProgramaMercado() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public String getDescricaoProgramaMercado() {
        return descricaoProgramaMercado;
    }

    public void setDescricaoProgramaMercado(String descricaoProgramaMercado) {
        this.descricaoProgramaMercado = descricaoProgramaMercado;
    }

    public int getCodigoProgramaMercado() {
        return codigoProgramaMercado;
    }

    public void setCodigoProgramaMercado(int codigoProgramaMercado) {
        this.codigoProgramaMercado = codigoProgramaMercado;
    }

    /**
     * Builds a one-line text with all four fields in brackets, and a null description prints as
     * null.
     */
    @Override
    public String toString() {
        return "ProgramaMercado [" +
                "id=" + id +
                ", codigoCliente=" + codigoCliente +
                ", descricaoProgramaMercado=" + descricaoProgramaMercado +
                ", codigoProgramaMercado=" + codigoProgramaMercado +
                "]";
    }
}
