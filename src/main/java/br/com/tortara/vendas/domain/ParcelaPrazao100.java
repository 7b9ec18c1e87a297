/*
 * Write-only bean for one instalment: every field has a setter and none has a getter, so this
 * class only collects the values.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Instalment of a Prazão 100 adhesion (ParcelaPrazao100).
 */
public class ParcelaPrazao100 {

    private int id;
    private int codigoCliente;
    /**
     * numeroParcela, dataVencimento and valorParcela are object types and may remain null, while
     * id and codigoCliente fall back to 0 when unset.
     */
    private Integer numeroParcela;
    private Date dataVencimento;
    private BigDecimal valorParcela;

    public void setId(int id) {
        this.id = id;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setNumeroParcela(Integer numeroParcela) {
        this.numeroParcela = numeroParcela;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public void setValorParcela(BigDecimal valorParcela) {
        this.valorParcela = valorParcela;
    }
}
