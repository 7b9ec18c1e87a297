package br.com.tortara.vendas.domain;

import java.util.Date;

/**
 * The no-arg constructor leaves data null and permiteDesconto false until the setters run.
 */
public class DescontoForaRota {

    private Date data;
    private boolean permiteDesconto;

    public DescontoForaRota() {

    }

    public DescontoForaRota(Date data, boolean permiteDesconto) {
        this.data = data;
        this.permiteDesconto = permiteDesconto;
    }

    /**
     * @return the data
     */
    public Date getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(Date data) {
        this.data = data;
    }

    /**
     * @return the permiteDesconto
     */
    public boolean isPermiteDesconto() {
        return permiteDesconto;
    }

    /**
     * @param permiteDesconto the permiteDesconto to set
     */
    public void setPermiteDesconto(boolean permiteDesconto) {
        this.permiteDesconto = permiteDesconto;
    }


}
