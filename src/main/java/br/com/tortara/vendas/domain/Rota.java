/*
 * Groups the ClienteResumo entries for one weekday. The client list stays free of duplicates as
 * long as clients are added through adicionarCliente.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.utils.DiaSemana;

import java.util.ArrayList;
import java.util.List;

public final class Rota {

    private DiaSemana diaSemana = null;
    private List<ClienteResumo> clientes = null;

    /**
     * A null weekday is rejected at construction with a NullPointerException that carries a
     * message.
     */
    public Rota(DiaSemana diaSemana) {
        if (diaSemana == null)
            throw new NullPointerException("Dia de semana não pode ser nulo");
        this.diaSemana = diaSemana;
    }

    public DiaSemana getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(DiaSemana diaSemana) {
        this.diaSemana = diaSemana;
    }

    /**
     * Creates the list on first use and returns it directly, so clients added through the returned
     * list skip the duplicate check.
     */
    public List<ClienteResumo> getClientes() {
        if (this.clientes == null)
            this.clientes = new ArrayList<>();
        return clientes;
    }

    public void adicionarCliente(ClienteResumo cliente) {
        if (this.clientes == null)
            this.clientes = new ArrayList<>();
        // The duplicate test relies on ClienteResumo.equals through List.contains, and each call
        // scans the whole list.
        if (!this.clientes.contains(cliente))
            this.clientes.add(cliente);
    }
}
