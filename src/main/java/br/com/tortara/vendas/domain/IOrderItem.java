/*
 * Declares what an order line exposes to pricing and display code: identity, unit and total
 * values, quantities, an adjustable financial add-on value, and whether the line comes from a
 * product or a combo.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

public interface IOrderItem {

    int getCodigo();
    OrderItemtOrigem getOrderItemtOrigem();
    Produto getProduto();
    Combo getCombo();

    String getDescricao();

    BigDecimal getValorUnitarioAvulso();

    BigDecimal getValorTotalSemDesconto();

    /**
     * Valor total: produto/combo, descontos, valores adicionais, etc.
     */
    BigDecimal getValorTotal();

    /**
     * quantidade canhoto
     */
    int getQuantidade();

    int getTotalQuantidadeAvulsa();
    public BigDecimal getValorAdicionalFinanceiro();
    public void setValorAdicionalFinanceiro(BigDecimal valorAdicionalFinanceiro);
    
    public enum OrderItemtOrigem {
        PRODUTO, COMBO
    }
    
}
