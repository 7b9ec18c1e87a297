/*
 * Holds quantidadeMetaMensal and quantidadeRealMensal for one codigoCliente and codigoProduto
 * pair, with a dataVigencia and an id. It has only the implicit no-argument constructor and
 * computes nothing from its values.
 */
package br.com.tortara.vendas.migracao.model;

import java.math.BigDecimal;
import java.util.Date;

public class PontuacaoAlgoritmoMensal {

    private int id;
    private int codigoCliente;
    private int codigoProduto;
    /**
     * Both BigDecimal quantities are null until their setters run, so a caller that does
     * arithmetic on them must set them first.
     */
    private BigDecimal quantidadeMetaMensal;
    private BigDecimal quantidadeRealMensal;
    /**
     * Keeps the Date reference passed to the setter, so later changes to that object show up here.
     */
    private Date dataVigencia;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public BigDecimal getQuantidadeMetaMensal() {
        return quantidadeMetaMensal;
    }

    public void setQuantidadeMetaMensal(BigDecimal quantidadeMetaMensal) {
        this.quantidadeMetaMensal = quantidadeMetaMensal;
    }

    public BigDecimal getQuantidadeRealMensal() {
        return quantidadeRealMensal;
    }

    public void setQuantidadeRealMensal(BigDecimal quantidadeRealMensal) {
        this.quantidadeRealMensal = quantidadeRealMensal;
    }

    public Date getDataVigencia() {
        return dataVigencia;
    }

    public void setDataVigencia(Date dataVigencia) {
        this.dataVigencia = dataVigencia;
    }
}
