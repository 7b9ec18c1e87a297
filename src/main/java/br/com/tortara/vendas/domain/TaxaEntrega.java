/*
 * Plain holder for a TaxaEntrega rule: a TipoTaxaEntrega, codigoUF, an optional codigoFaixa,
 * valorMinimo, valorMaximo and valorEntrega, filled through setters since only the default
 * constructor exists.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.TipoTaxaEntrega;

import java.math.BigDecimal;

public class TaxaEntrega {
    private int codigo;
    private TipoTaxaEntrega tipoTaxaEntrega;
    private String codigoUF;
    /**
     * Boxed so it can be null, unlike codigo, which defaults to 0.
     */
    private Integer codigoFaixa;
    /**
     * The BigDecimal fields start as null until set and are stored exactly as given.
     */
    private BigDecimal valorMinimo;
    private BigDecimal valorMaximo;
    private BigDecimal valorEntrega;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public TipoTaxaEntrega getTipoTaxaEntrega() {
        return tipoTaxaEntrega;
    }

    public void setTipoTaxaEntrega(TipoTaxaEntrega tipoTaxaEntrega) {
        this.tipoTaxaEntrega = tipoTaxaEntrega;
    }

    public String getCodigoUF() {
        return codigoUF;
    }

    public void setCodigoUF(String codigoUF) {
        this.codigoUF = codigoUF;
    }

    public Integer getCodigoFaixa() {
        return codigoFaixa;
    }

    public void setCodigoFaixa(Integer codigoFaixa) {
        this.codigoFaixa = codigoFaixa;
    }

    public BigDecimal getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(BigDecimal valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public BigDecimal getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(BigDecimal valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public BigDecimal getValorEntrega() {
        return valorEntrega;
    }

    public void setValorEntrega(BigDecimal valorEntrega) {
        this.valorEntrega = valorEntrega;
    }

    @Override
    public String toString() {
        // Prints one field per line with a trailing newline, with tipoTaxaEntrega last although it
        // is declared second; unset fields print as null, and tipoTaxaEntrega is printed through
        // its own toString.
        return "codigo:"+codigo+
              "\ncodigoUF:"+codigoUF+
              "\ncodigoFaixa:"+codigoFaixa+
              "\nvalorMinimo:"+valorMinimo+
              "\nvalorMaximo:"+valorMaximo+
              "\nvalorEntrega:"+valorEntrega+
              "\ntipoTaxaEntrega:"+tipoTaxaEntrega+"\n";
    }
}
