/*
 * Mutable record of one criterion for a client, holding its identifiers, description, target,
 * actual value and points, each filled by its own setter.
 */
package br.com.tortara.vendas.apresentacao.models;

import java.math.BigDecimal;

/**
 * Criterion of the PDV Nota 100 programme shown to a client (MensagemPdvNota100).
 */
public class MensagemPdvNota100 {

    /**
     * Every field has a boxed type, so any field that is never set stays null.
     */
    private Integer id;
    private Integer codigoCliente;
    private Integer codigoCriterio;
    private String descricaoCriterio;
    /**
     * Target and actual values are stored as given, so their scale is whatever the caller
     * supplied; points are a plain Integer.
     */
    private BigDecimal metaCriterio;
    private BigDecimal realCriterio;
    private Integer pontosCriterio;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCodigoCliente(Integer codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setCodigoCriterio(Integer codigoCriterio) {
        this.codigoCriterio = codigoCriterio;
    }

    public void setDescricaoCriterio(String descricaoCriterio) {
        this.descricaoCriterio = descricaoCriterio;
    }

    public void setMetaCriterio(BigDecimal metaCriterio) {
        this.metaCriterio = metaCriterio;
    }

    public void setRealCriterio(BigDecimal realCriterio) {
        this.realCriterio = realCriterio;
    }

    public void setPontosCriterio(Integer pontosCriterio) {
        this.pontosCriterio = pontosCriterio;
    }
}
