/*
 * Holds one client's order-restriction status as plain fields. These cover whether orders are
 * blocked or restricted, a message for each case, a day count, a total and a cash-payment code. No
 * method derives one field from another. inadimplente, pedidoBloqueado and pedidoComRestricao can
 * therefore be set independently, and they keep whatever combination the caller gives them.
 */
package br.com.tortara.vendas.migracao.model;

import java.math.BigDecimal;

/**
 * Only the implicit constructor exists. The int fields start at 0, the boolean fields at false,
 * and the String and BigDecimal fields at null.
 */
public class ClienteInadimplente {
    private int codigo;
    private boolean pedidoBloqueado;
    private String mensagemPedidoBloqueado;
    private boolean pedidoComRestricao;
    private int codigoPgtoDinheiro;
    private String mensagemPedidoComRestricao;
    /**
     * A plain int with no range check, so negative or zero values are kept as given.
     */
    private int diasInadimplencia;
    private String mensagemPedidoContagemRestricao;
    /**
     * Unlike the int counters, total is null until set, so arithmetic such as total.add(x) needs a
     * null check first.
     */
    private BigDecimal total;
    private boolean inadimplente;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public boolean isPedidoBloqueado() {
        return pedidoBloqueado;
    }

    public void setPedidoBloqueado(boolean pedidoBloqueado) {
        this.pedidoBloqueado = pedidoBloqueado;
    }

    public String getMensagemPedidoBloqueado() {
        return mensagemPedidoBloqueado;
    }

    public void setMensagemPedidoBloqueado(String mensagemPedidoBloqueado) {
        this.mensagemPedidoBloqueado = mensagemPedidoBloqueado;
    }

    public boolean isInadimplente() {
        return inadimplente;
    }

    public void setInadimplente(boolean inadimplente) {
        this.inadimplente = inadimplente;
    }

    public boolean isPedidoComRestricao() {
        return pedidoComRestricao;
    }

    public void setPedidoComRestricao(boolean pedidoComRestricao) {
        this.pedidoComRestricao = pedidoComRestricao;
    }

    public int getCodigoPgtoDinheiro() {
        return codigoPgtoDinheiro;
    }

    public void setCodigoPgtoDinheiro(int codigoPgtoDinheiro) {
        this.codigoPgtoDinheiro = codigoPgtoDinheiro;
    }

    public int getDiasInadimplencia() {
        return diasInadimplencia;
    }

    public void setDiasInadimplencia(int diasInadimplencia) {
        this.diasInadimplencia = diasInadimplencia;
    }

    public String getMensagemPedidoContagemRestricao() {
        return mensagemPedidoContagemRestricao;
    }

    public void setMensagemPedidoContagemRestricao(String mensagemPedidoContagemRestricao) {
        this.mensagemPedidoContagemRestricao = mensagemPedidoContagemRestricao;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getMensagemPedidoComRestricao() {
        return mensagemPedidoComRestricao;
    }

    public void setMensagemPedidoComRestricao(String mensagemPedidoComRestricao) {
        this.mensagemPedidoComRestricao = mensagemPedidoComRestricao;
    }
}
