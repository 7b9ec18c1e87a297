/*
 * Groups a client code, a contract number, a start and end date and the contract's ComodatoItem
 * list. The getter always returns a usable list.
 */
package br.com.tortara.vendas.migracao.model;

import br.com.tortara.vendas.domain.ComodatoItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComodatoCliente {
    private int codigoCliente;
    /**
     * A long, so the contract number can exceed the int range used by codigoCliente.
     */
    private long numeroContrato;
    private Date dataInicial;
    private Date dataFinal;
    private List<ComodatoItem> listaComodatoItem;

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public long getNumeroContrato() {
        return numeroContrato;
    }

    public void setNumeroContrato(long numeroContrato) {
        this.numeroContrato = numeroContrato;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<ComodatoItem> getListaComodatoItem() {
        // Creates and stores an empty ArrayList on the first read when the field is null. Callers
        // can add items to the returned list directly, and a null passed to setListaComodatoItem
        // becomes an empty list on the next get.
        if (listaComodatoItem == null) {
            listaComodatoItem = new ArrayList<ComodatoItem>();
        }
        return listaComodatoItem;
    }

    public void setListaComodatoItem(List<ComodatoItem> listaComodatoItem) {
        this.listaComodatoItem = listaComodatoItem;
    }
}
