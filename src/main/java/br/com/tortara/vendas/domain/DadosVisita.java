/*
 * Carries the data of one client visit: client code, start and end of service, a GPS timeout flag,
 * two coordinate pairs, a phone sale flag and a non-positivation reason. Every member is a plain
 * getter or setter with no validation and no rules between fields. The latitudeCliente and
 * longitudeCliente pair is kept apart from the latitudeColetado and longitudeColetado pair, so a
 * caller can compare the two positions.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;
import java.util.Date;

public final class DadosVisita {
    private int codigoCliente;
    /**
     * java.util.Date is mutable, and the getters and setters pass the same reference through, so a
     * caller that changes a returned Date also changes this visit.
     */
    private Date dataInicioAtendimento;
    private Date dataFimAtendimento;
    /**
     * A primitive boolean that stays false until set, unlike the nullable wrapper fields.
     */
    private boolean indicadorTimeoutGps;
    /**
     * BigDecimal coordinates are nullable; each of the four stays null until its setter is called.
     */
    private BigDecimal latitudeCliente;
    private BigDecimal longitudeCliente;
    private BigDecimal latitudeColetado;
    private BigDecimal longitudeColetado;
    private boolean vendaPorTelefone;
    /**
     * A null value means no reason has been set, as opposed to a reason code of zero.
     */
    private Integer codigoMotivoNaoPositivacao;

    public Date getDataFimAtendimento() {
        return dataFimAtendimento;
    }

    public void setDataFimAtendimento(Date dataFimAtendimento) {
        this.dataFimAtendimento = dataFimAtendimento;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public BigDecimal getLatitudeCliente() {
        return latitudeCliente;
    }

    public void setLatitudeCliente(BigDecimal latitudeCliente) {
        this.latitudeCliente = latitudeCliente;
    }

    public BigDecimal getLongitudeCliente() {
        return longitudeCliente;
    }

    public void setLongitudeCliente(BigDecimal longitudeCliente) {
        this.longitudeCliente = longitudeCliente;
    }

    public BigDecimal getLatitudeColetado() {
        return latitudeColetado;
    }

    public void setLatitudeColetado(BigDecimal latitudeColetado) {
        this.latitudeColetado = latitudeColetado;
    }

    public BigDecimal getLongitudeColetado() {
        return longitudeColetado;
    }

    public void setLongitudeColetado(BigDecimal longitudeColetado) {
        this.longitudeColetado = longitudeColetado;
    }

    public boolean isIndicadorTimeoutGps() {
        return indicadorTimeoutGps;
    }

    public void setIndicadorTimeoutGps(boolean indicadorTimeoutGps) {
        this.indicadorTimeoutGps = indicadorTimeoutGps;
    }

    public boolean isVendaPorTelefone() {
        return vendaPorTelefone;
    }

    public void setVendaPorTelefone(boolean vendaPorTelefone) {
        this.vendaPorTelefone = vendaPorTelefone;
    }

    public Integer getCodigoMotivoNaoPositivacao() {
        return codigoMotivoNaoPositivacao;
    }

    public void setCodigoMotivoNaoPositivacao(Integer codigoMotivoNaoPositivacao) {
        this.codigoMotivoNaoPositivacao = codigoMotivoNaoPositivacao;
    }

    public Date getDataInicioAtendimento() {
        return dataInicioAtendimento;
    }

    public void setDataInicioAtendimento(Date dataInicioAtendimento) {
        this.dataInicioAtendimento = dataInicioAtendimento;
    }
}
