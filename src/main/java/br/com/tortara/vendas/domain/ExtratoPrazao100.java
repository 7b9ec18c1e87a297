/*
 * Setter-filled holder of one client's statement. Only codigoCliente can be read back; every other
 * field is write-only in this class.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Prazão 100 statement of a client, read from the ExtratoPrazao100 table that
 * carga.dto.ExtratoPrazao100 fills.
 */
public class ExtratoPrazao100 {

    private int id;
    private int codigoCliente;
    private Date dataAdesao;
    /**
     * The three instalment counts are stored as given. With totalParcelas 10 and parcelasPagas 4,
     * parcelasFaltantes holds whatever was set, not a computed 6.
     */
    private int totalParcelas;
    private int parcelasPagas;
    private int parcelasFaltantes;
    private BigDecimal valorAdesao;
    private BigDecimal valorPago;
    /**
     * Likewise valorSaldo is not derived from valorAdesao minus valorPago. All three BigDecimal
     * values stay null until set.
     */
    private BigDecimal valorSaldo;
    /**
     * Defaults to false when never set.
     */
    private boolean cobraPrazao;

    public void setId(int id) {
        this.id = id;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setDataAdesao(Date dataAdesao) {
        this.dataAdesao = dataAdesao;
    }

    public void setTotalParcelas(int totalParcelas) {
        this.totalParcelas = totalParcelas;
    }

    public void setParcelasPagas(int parcelasPagas) {
        this.parcelasPagas = parcelasPagas;
    }

    public void setParcelasFaltantes(int parcelasFaltantes) {
        this.parcelasFaltantes = parcelasFaltantes;
    }

    public void setValorAdesao(BigDecimal valorAdesao) {
        this.valorAdesao = valorAdesao;
    }

    public void setValorPago(BigDecimal valorPago) {
        this.valorPago = valorPago;
    }

    public void setValorSaldo(BigDecimal valorSaldo) {
        this.valorSaldo = valorSaldo;
    }

    public void setCobraPrazao(boolean cobraPrazao) {
        this.cobraPrazao = cobraPrazao;
    }
}
