/*
 * Carries the client code, order code, delivery date and creation date of one deleted scheduled
 * order. The single constructor sets all four fields, and the setters can replace them.
 */
package br.com.tortara.vendas.migracao.model;

import java.util.Date;

public class PedidoAgendadoExcluido {

    private int codigoCliente;
    private int codigoPedido;
    private Date dataEntrega;
    private Date dataCriacao;

    /**
     * Stores the Date objects it receives rather than copies, so a caller that later changes one
     * of those Dates changes this record too.
     */
    public PedidoAgendadoExcluido(int codigoCliente, int codigoPedido, Date dataEntrega, Date dataCriacao) {
        this.codigoCliente = codigoCliente;
        this.codigoPedido = codigoPedido;
        this.dataEntrega = dataEntrega;
        this.dataCriacao = dataCriacao;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public int getCodigoPedido() {
        return codigoPedido;
    }

    public void setCodigoPedido(int codigoPedido) {
        this.codigoPedido = codigoPedido;
    }

    public void setDataEntrega(Date dataEntrega) {
        this.dataEntrega = dataEntrega;
    }

    public Date getDataEntrega() {
        return dataEntrega;
    }

    public void setDataCriacao(Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }
}
