/*
 * Mutable per-client holder of credit, payment and message data. Only the code is set at
 * construction, so every other field starts null or false until its setter runs. The boxed Integer
 * and BigDecimal fields use null for "not set", and three of the BigDecimal values also have
 * getters that return them as plain strings or null.
 */
package br.com.tortara.vendas.apresentacao.models;

import br.com.tortara.vendas.domain.MensagemVendedorInterno;
import br.com.tortara.vendas.domain.ProdutoFoco;
import br.com.tortara.vendas.domain.valoresvalidos.StatusCreditoAntecipadoCliente;

import java.math.BigDecimal;
import java.util.List;

public class ClienteInformacoesExecucao {

    private int codigo;
    private StatusCreditoAntecipadoCliente statusCreditoAntecipado;
    /**
     * Using Integer rather than int lets null mean "no value", distinct from 0; unboxing a null
     * here into an int throws NullPointerException.
     */
    private Integer valorNotaProgramaPdvNotaCem;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through the
     * getter, and the reverse also holds.
     */
    private List<MensagemVendedorInterno> mensagensVendedorInterno;
    private boolean mensagemVendedorInternoHabilitada;
    private Integer quantidadeDiasIncrementoPrazo;
    /**
     * valorLimiteCredito is a whole-number Integer while the other money amounts are BigDecimal,
     * so fractional amounts cannot be stored here.
     */
    private Integer valorLimiteCredito;
    /**
     * BigDecimal keeps exact decimal amounts; this field stays null until setValorTitulosAberto is
     * called.
     */
    private BigDecimal valorTitulosAberto;
    private List<ProdutoFoco> produtosFoco;
    /**
     * formaPagamentoPadrao holds a numeric code and formaPagamentoPadraoDescr holds its text; the
     * two are set separately and nothing keeps them in step.
     */
    private Integer formaPagamentoPadrao;
    private String formaPagamentoPadraoDescr;
    private String programaMercado;
    private BigDecimal valorTitulosPendentes;
    private BigDecimal valorAbsolutoEstouro;
    private BigDecimal valorPercentualEstouro;
    /**
     * Its accessors are named isdMaisN and setdMaisN, following the field name with its lowercase
     * d.
     */
    private boolean dMaisN;
    private boolean solicitouPrazo;
    /**
     * Like the other Integer fields this may be null, and arithmetic on it after unboxing fails
     * with NullPointerException when it is unset.
     */
    private Integer limiteDesconto;

    /**
     * Only the code is required; there is no no-argument constructor.
     */
    public ClienteInformacoesExecucao(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public StatusCreditoAntecipadoCliente getStatusCreditoAntecipado() {
        return statusCreditoAntecipado;
    }

    public void setStatusCreditoAntecipado(StatusCreditoAntecipadoCliente statusCreditoAntecipado) {
        this.statusCreditoAntecipado = statusCreditoAntecipado;
    }

    public Integer getValorNotaProgramaPdvNotaCem() {
        return valorNotaProgramaPdvNotaCem;
    }

    public void setValorNotaProgramaPdvNotaCem(Integer valorNotaProgramaPdvNotaCem) {
        this.valorNotaProgramaPdvNotaCem = valorNotaProgramaPdvNotaCem;
    }

    public List<MensagemVendedorInterno> getMensagensVendedorInterno() {
        return mensagensVendedorInterno;
    }

    public void setMensagensVendedorInterno(List<MensagemVendedorInterno> mensagensVendedorInterno) {
        this.mensagensVendedorInterno = mensagensVendedorInterno;
    }

    public boolean isMensagemVendedorInternoHabilitada() {
        return mensagemVendedorInternoHabilitada;
    }

    public void setMensagemVendedorInternoHabilitada(boolean mensagemVendedorInternoHabilitada) {
        this.mensagemVendedorInternoHabilitada = mensagemVendedorInternoHabilitada;
    }

    public Integer getQuantidadeDiasIncrementoPrazo() {
        return quantidadeDiasIncrementoPrazo;
    }

    public void setQuantidadeDiasIncrementoPrazo(Integer quantidadeDiasIncrementoPrazo) {
        this.quantidadeDiasIncrementoPrazo = quantidadeDiasIncrementoPrazo;
    }

    public Integer getValorLimiteCredito() {
        return valorLimiteCredito;
    }

    public void setValorLimiteCredito(Integer valorLimiteCredito) {
        this.valorLimiteCredito = valorLimiteCredito;
    }

    public BigDecimal getValorTitulosAberto() {
        return valorTitulosAberto;
    }

    public void setValorTitulosAberto(BigDecimal valorTitulosAberto) {
        this.valorTitulosAberto = valorTitulosAberto;
    }

    public List<ProdutoFoco> getProdutosFoco() {
        return produtosFoco;
    }

    public void setProdutosFoco(List<ProdutoFoco> produtosFoco) {
        this.produtosFoco = produtosFoco;
    }

    public Integer getFormaPagamentoPadrao() {
        return formaPagamentoPadrao;
    }

    public void setFormaPagamentoPadrao(Integer formaPagamentoPadrao) {
        this.formaPagamentoPadrao = formaPagamentoPadrao;
    }

    public String getFormaPagamentoPadraoDescr() {
        return formaPagamentoPadraoDescr;
    }

    public void setFormaPagamentoPadraoDescr(String formaPagamentoPadraoDescr) {
        this.formaPagamentoPadraoDescr = formaPagamentoPadraoDescr;
    }

    public String getProgramaMercado() {
        return programaMercado;
    }

    public void setProgramaMercado(String programaMercado) {
        this.programaMercado = programaMercado;
    }

    public BigDecimal getValorTitulosPendentes() {
        return valorTitulosPendentes;
    }

    /**
     * toPlainString writes the number without an exponent, so a value stored as 1E+3 comes back as
     * "1000" where toString would give "1E+3". A null field returns null instead of throwing.
     */
    public String getValorTitulosPendentesPlainString() {

        return (valorTitulosPendentes != null) ? valorTitulosPendentes.toPlainString() : null;
    }

    public void setValorTitulosPendentes(BigDecimal valorTitulosPendentes) {
        this.valorTitulosPendentes = valorTitulosPendentes;
    }

    public BigDecimal getValorAbsolutoEstouro() {
        return valorAbsolutoEstouro;
    }

    /**
     * Applies the same null-safe plain-string conversion to valorAbsolutoEstouro.
     */
    public String getValorAbsolutoEstouroPlainString() {

        return (valorAbsolutoEstouro != null) ? valorAbsolutoEstouro.toPlainString() : null;
    }

    public void setValorAbsolutoEstouro(BigDecimal valorAbsolutoEstouro) {
        this.valorAbsolutoEstouro = valorAbsolutoEstouro;
    }

    public BigDecimal getValorPercentualEstouro() {
        return valorPercentualEstouro;
    }

    /**
     * The plain-string form keeps the scale: a value set as new BigDecimal("12.50") returns
     * "12.50", and 1.2E+2, whose scale is -1, returns "120".
     */
    public String getValorPercentualEstouroPlainString() {

        return (valorPercentualEstouro != null) ? valorPercentualEstouro.toPlainString() : null;
    }

    public void setValorPercentualEstouro(BigDecimal valorPercentualEstouro) {
        this.valorPercentualEstouro = valorPercentualEstouro;
    }

    public boolean isdMaisN() {
        return dMaisN;
    }

    public void setdMaisN(boolean dMaisN) {
        this.dMaisN = dMaisN;
    }

    public boolean isSolicitouPrazo() {
        return solicitouPrazo;
    }

    public void setSolicitouPrazo(boolean solicitouPrazo) {
        this.solicitouPrazo = solicitouPrazo; 
    }

    public Integer getLimiteDesconto() {
        return limiteDesconto;
    }

    public void setLimiteDesconto(Integer limiteDesconto) {
        this.limiteDesconto = limiteDesconto;
    }

}
