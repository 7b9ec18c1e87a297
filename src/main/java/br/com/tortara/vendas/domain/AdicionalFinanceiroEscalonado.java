/*
 * Mutable bean for a segment's scaled financial add-on row: a range from minimo to maximo with a
 * factor, a scaled value, a fixed value and a weekly percentage. It computes nothing; callers set
 * and read the BigDecimal fields, which stay null until set.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

public class AdicionalFinanceiroEscalonado
{
    private int codigoSegmento;

    /**
     * The range bounds are plain fields; nothing here makes minimo stay at or below maximo or says
     * whether the ends are inclusive.
     */
    private BigDecimal minimo;

    private BigDecimal maximo;

    /**
     * The factor, the scaled value and the fixed value are independent, and none is derived from
     * another inside this class.
     */
    private BigDecimal fatorAdicionalFinanceiro;

    private BigDecimal adicionalFinanceiroEscalonado;

    private BigDecimal adicionalFinanceiroFixo;

    /**
     * Stored as given; the class does not fix whether it holds a fraction or a whole percentage.
     */
    private BigDecimal percentualSemana;

    public int getCodigoSegmento()
    {
        return codigoSegmento;
    }

    public void setCodigoSegmento(int codigoSegmento)
    {
        this.codigoSegmento = codigoSegmento;
    }

    public BigDecimal getMinimo()
    {
        return minimo;
    }

    public void setMinimo(BigDecimal minimo)
    {
        this.minimo = minimo;
    }

    public BigDecimal getMaximo()
    {
        return maximo;
    }

    public void setMaximo(BigDecimal maximo)
    {
        this.maximo = maximo;
    }

    public BigDecimal getFatorAdicionalFinanceiro()
    {
        return fatorAdicionalFinanceiro;
    }

    public void setFatorAdicionalFinanceiro(BigDecimal fatorAdicionalFinanceiro)
    {
        this.fatorAdicionalFinanceiro = fatorAdicionalFinanceiro;
    }

    public BigDecimal getAdicionalFinanceiroEscalonado()
    {
        return adicionalFinanceiroEscalonado;
    }

    public void setAdicionalFinanceiroEscalonado(BigDecimal adicionalFinanceiroEscalonado)
    {
        this.adicionalFinanceiroEscalonado = adicionalFinanceiroEscalonado;
    }

    public BigDecimal getAdicionalFinanceiroFixo()
    {
        return adicionalFinanceiroFixo;
    }

    public void setAdicionalFinanceiroFixo(BigDecimal adicionalFinanceiroFixo)
    {
        this.adicionalFinanceiroFixo = adicionalFinanceiroFixo;
    }

    public BigDecimal getPercentualSemana()
    {
        return percentualSemana;
    }

    public void setPercentualSemana(BigDecimal percentualSemana)
    {
        this.percentualSemana = percentualSemana;
    }
}
