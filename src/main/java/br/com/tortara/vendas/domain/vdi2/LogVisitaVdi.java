/*
 * Plain record pairing a client code with the date of a logged visit, with a getter and setter for
 * each field.
 */
package br.com.tortara.vendas.domain.vdi2;

import java.util.Date;

public class LogVisitaVdi {
    private int codigoCliente;
    private Date dataLog;

    /**
     * Leaves codigoCliente at 0 and dataLog null until the setters are called.
     */
    public LogVisitaVdi() {
    }

    public LogVisitaVdi(int codigoCliente, Date dataLog) {
        this.codigoCliente = codigoCliente;
        this.dataLog = dataLog;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public Date getDataLog() {
        return dataLog;
    }

    public void setDataLog(Date dataLog) {
        this.dataLog = dataLog;
    }
}
