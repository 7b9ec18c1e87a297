/*
 * Holds a VendaAvulsa record for a pdv and a product code, with a permiteDesconto flag and the
 * metaAvulsaDia, metaAvulsaMes and realAvulsaMes values. SugestaoDoDia attaches one to a suggested
 * product when VendaAvulsaRules finds it, and passes it back to VendaAvulsaRules to convert the
 * history quantity.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

/**
 * Domain referente ao objeto Venda Avulsa.
 */
public class VendaAvulsa {

    /**
     * Every field is a wrapper type, so each starts as null and its getter may return null;
     * unboxing getPermiteDesconto into a boolean throws a NullPointerException when it is unset.
     */
    private Integer id;

    private Integer pdv;
    private Integer codigoProduto;
    private Boolean permiteDesconto;

    private BigDecimal metaAvulsaDia;
    private BigDecimal metaAvulsaMes;
    private BigDecimal realAvulsaMes;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPdv() {
        return pdv;
    }

    public void setPdv(Integer pdv) {
        this.pdv = pdv;
    }

    public Integer getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(Integer codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public Boolean getPermiteDesconto() {
        return permiteDesconto;
    }

    public void setPermiteDesconto(Boolean permiteDesconto) {
        this.permiteDesconto = permiteDesconto;
    }

    public BigDecimal getMetaAvulsaDia() {
        return metaAvulsaDia;
    }

    public void setMetaAvulsaDia(BigDecimal metaAvulsaDia) {
        this.metaAvulsaDia = metaAvulsaDia;
    }

    public BigDecimal getMetaAvulsaMes() {
        return metaAvulsaMes;
    }

    public void setMetaAvulsaMes(BigDecimal metaAvulsaMes) {
        this.metaAvulsaMes = metaAvulsaMes;
    }

    public BigDecimal getRealAvulsaMes() {
        return realAvulsaMes;
    }

    public void setRealAvulsaMes(BigDecimal realAvulsaMes) {
        this.realAvulsaMes = realAvulsaMes;
    }
}
