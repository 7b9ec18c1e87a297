/*
 * Groups one order code with its volume and a priorizadoReservadoPedido string. There is no
 * constructor logic, so volumePedido and the string stay null and codigoPedido stays 0 until they
 * are set.
 */
package br.com.tortara.vendas.migracao.model;

import java.math.BigDecimal;

public class PrioridadePedidosAgrupadoPedidos {
    private int codigoPedido;
    private BigDecimal volumePedido;
    private String priorizadoReservadoPedido;

    public int getCodigoPedido() {
        return codigoPedido;
    }

    public void setCodigoPedido(int codigoPedido) {
        this.codigoPedido = codigoPedido;
    }

    public BigDecimal getVolumePedido() {
        return volumePedido;
    }

    public void setVolumePedido(BigDecimal volumePedido) {
        this.volumePedido = volumePedido;
    }

    public String getPriorizadoReservadoPedido() {
        return priorizadoReservadoPedido;
    }

    public void setPriorizadoReservadoPedido(String priorizadoReservadoPedido) {
        this.priorizadoReservadoPedido = priorizadoReservadoPedido;
    }
}
