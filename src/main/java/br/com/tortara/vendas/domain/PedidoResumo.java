/*
 * Carries one order's summary data for display: identity, dates, the operation's description, an
 * advance-credit order type, three money amounts and a delete-permission flag. All values are set
 * from outside and read back unchanged. The class computes nothing, so any relation between the
 * full, discount and final totals must be kept by whoever fills it.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Order line of the client's order list: totals, dates and the operation's description.
 */
public class PedidoResumo {

    /**
     * Boxed, so a summary can exist with a null id; codigoCliente, by contrast, is a primitive
     * that reads as 0 when unset and has no getter.
     */
    private Integer id;
    private int codigoCliente;
    private Date dataPedido;
    private Date dataAgendamento;
    private String descricaoNaturezaOperacao;
    private TipoPedidoCreditoAntecipado tipoPedidoCreditoAntecipado;
    /**
     * The three BigDecimal amounts are stored exactly as given. Nothing here derives valorTotal
     * from valorCheioTotal and valorDesconto, so each must be set separately, and each may be
     * null.
     */
    private BigDecimal valorCheioTotal;
    private BigDecimal valorDesconto;
    private BigDecimal valorTotal;
    /**
     * Defaults to false, so a summary whose flag is never set reads as not deletable through
     * isPermitidoExcluir.
     */
    private boolean permitidoExcluir;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public Date getDataPedido() {
        return dataPedido;
    }

    public void setDataPedido(Date dataPedido) {
        this.dataPedido = dataPedido;
    }

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public String getDescricaoNaturezaOperacao() {
        return descricaoNaturezaOperacao;
    }

    public void setDescricaoNaturezaOperacao(String descricaoNaturezaOperacao) {
        this.descricaoNaturezaOperacao = descricaoNaturezaOperacao;
    }

    public TipoPedidoCreditoAntecipado getTipoPedidoCreditoAntecipado() {
        return tipoPedidoCreditoAntecipado;
    }

    public void setTipoPedidoCreditoAntecipado(TipoPedidoCreditoAntecipado tipoPedidoCreditoAntecipado) {
        this.tipoPedidoCreditoAntecipado = tipoPedidoCreditoAntecipado;
    }

    public BigDecimal getValorCheioTotal() {
        return valorCheioTotal;
    }

    public void setValorCheioTotal(BigDecimal valorCheioTotal) {
        this.valorCheioTotal = valorCheioTotal;
    }

    public BigDecimal getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(BigDecimal valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public BigDecimal getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(BigDecimal valorTotal) {
        this.valorTotal = valorTotal;
    }

    public boolean isPermitidoExcluir() {
        return permitidoExcluir;
    }

    public void setPermitidoExcluir(boolean permitidoExcluir) {
        this.permitidoExcluir = permitidoExcluir;
    }
}
