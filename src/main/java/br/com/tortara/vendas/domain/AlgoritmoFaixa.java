/*
 * Mutable triple that ties a band code to an indicator code with an achievement value, built
 * either empty or with all three at once.
 */
package br.com.tortara.vendas.domain;

public class AlgoritmoFaixa
{
    private int codFaixa;

    private int codIndicador;

    /**
     * Achievement is a binary double, so decimal values such as 0.1 are held only approximately.
     */
    private double atingimento;

    public AlgoritmoFaixa()
    {}

    public AlgoritmoFaixa(int codFaixa, int codIndicador, double atingimento)
    {
        // Calls Object's constructor, which Java would run anyway.
        super();
        this.codFaixa = codFaixa;
        this.codIndicador = codIndicador;
        this.atingimento = atingimento;
    }

    public int getCodFaixa()
    {
        return codFaixa;
    }

    public void setCodFaixa(int codFaixa)
    {
        this.codFaixa = codFaixa;
    }

    public int getCodIndicador()
    {
        return codIndicador;
    }

    public void setCodIndicador(int codIndicador)
    {
        this.codIndicador = codIndicador;
    }

    public double getAtingimento()
    {
        return atingimento;
    }

    public void setAtingimento(double atingimento)
    {
        this.atingimento = atingimento;
    }
}
