/*
 * Holds an early-credit order parameter that links a description and a financial factor to a
 * payment method by code, loading the FormaPagamento object from the database only when it is
 * first asked for.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.repositories.FormaPagamentoRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;

import java.math.BigDecimal;

public class ParametroPedidoCreditoAntecipado
{
    private int codigo;
    private String descricao;
    private int codigoFormaPagamento;
    private BigDecimal fatorAdicionalFinanceiro;
    private FormaPagamento formaPagamento = null;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getCodigoFormaPagamento() {
        return codigoFormaPagamento;
    }

    public void setCodigoFormaPagamento(int codigoFormaPagamento) {
        this.codigoFormaPagamento = codigoFormaPagamento;
    }

    public BigDecimal getFatorAdicionalFinanceiro() {
        return fatorAdicionalFinanceiro;
    }

    public void setFatorAdicionalFinanceiro(BigDecimal fatorAdicionalFinanceiro) {
        this.fatorAdicionalFinanceiro = fatorAdicionalFinanceiro;
    }

    /**
     * Queries FormaPagamentoRepository by codigoFormaPagamento on the first call and caches the
     * result; if the lookup returns null, the next call queries again. A value already cached or
     * passed to setFormaPagamento stays even if codigoFormaPagamento changes later.
     */
    public FormaPagamento getFormaPagamento(IConectorBD conector) {
        if (formaPagamento == null) {
            formaPagamento = new FormaPagamentoRepository(conector).buscarPeloCodigo(codigoFormaPagamento);
        }
        return formaPagamento;
    }

    public void setFormaPagamento(FormaPagamento formaPagamento)
    {
        this.formaPagamento = formaPagamento;
    }
}
