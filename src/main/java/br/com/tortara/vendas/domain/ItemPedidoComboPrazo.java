/*
 * Extends an order item with a payment-method code, a lazily loaded payment method and a financial
 * add-on factor, and resets that factor when the parent clears additional values.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.repositories.FormaPagamentoRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;

import java.math.BigDecimal;

public class ItemPedidoComboPrazo extends ItemPedido {

    private Integer codigoFormaPagamento;
    private BigDecimal fatorAdicionalFinanceiro;
    private FormaPagamento formaPagamento;

    public Integer getCodigoFormaPagamento() {
        return codigoFormaPagamento;
    }

    public void setCodigoFormaPagamento(Integer codigoFormaPagamento) {
        this.codigoFormaPagamento = codigoFormaPagamento;
        
        // Drops the cached method so the next getFormaPagamento loads the one matching the new
        // code instead of the old one.
        this.formaPagamento = null;
    }

    public FormaPagamento getFormaPagamento(final IConectorBD bd) {
        // Loads only when nothing is cached, so a null result from the repository makes the next
        // call query again.
        if (formaPagamento == null) {
            formaPagamento = new FormaPagamentoRepository(bd).buscarPeloCodigo(codigoFormaPagamento);
        }
        return formaPagamento;
    }

    public BigDecimal getFatorAdicionalFinanceiro() {
        // A null factor, whether never set or set to null, is replaced by zero here, so this
        // getter never returns null.
        if (fatorAdicionalFinanceiro == null) {
            fatorAdicionalFinanceiro = BigDecimal.ZERO;
        }
        return fatorAdicionalFinanceiro;
    }

    public void setFatorAdicionalFinanceiro(BigDecimal fatorAdicionalFinanceiro) {
        this.fatorAdicionalFinanceiro = fatorAdicionalFinanceiro;
    }

    @Override
    public void zerarValoresAdicionais() {
        super.zerarValoresAdicionais();
        
        fatorAdicionalFinanceiro = BigDecimal.ZERO;
    }
    
}
