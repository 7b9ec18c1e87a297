/*
 * A client's description together with that client's grouped order list.
 */
package br.com.tortara.vendas.migracao.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders of one client on the priority screen.
 */
public class PrioridadePedidos {

    private String descricaoCliente;
    /**
     * Created empty so callers can add straight to getListaPedidos, which returns this same list;
     * there is no setter to replace it.
     */
    private List<PrioridadePedidosAgrupadoPedidos> listaPedidos = new ArrayList<>();

    public String getDescricaoCliente() {
        return descricaoCliente;
    }

    public void setDescricaoCliente(String descricaoCliente) {
        this.descricaoCliente = descricaoCliente;
    }

    public List<PrioridadePedidosAgrupadoPedidos> getListaPedidos() {
        return listaPedidos;
    }
}
