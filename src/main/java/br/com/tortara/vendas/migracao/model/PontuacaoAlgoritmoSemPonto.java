/*
 * Write-only record tying a client and a product to daily and monthly point values; every field
 * has a setter and none has a getter.
 */
package br.com.tortara.vendas.migracao.model;

import java.math.BigDecimal;

/**
 * Product with no algorithm points for a client (PontuacaoAlgoritmoSemPonto).
 */
public class PontuacaoAlgoritmoSemPonto {

    private Integer id;
    private Integer codigoCliente;
    private Integer codigoProduto;
    /**
     * pontoDia and pontoMes are BigDecimal, so fractional points are kept exactly; both may be
     * null.
     */
    private BigDecimal pontoDia;
    private BigDecimal pontoMes;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCodigoCliente(Integer codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setCodigoProduto(Integer codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public void setPontoDia(BigDecimal pontoDia) {
        this.pontoDia = pontoDia;
    }

    public void setPontoMes(BigDecimal pontoMes) {
        this.pontoMes = pontoMes;
    }
}
