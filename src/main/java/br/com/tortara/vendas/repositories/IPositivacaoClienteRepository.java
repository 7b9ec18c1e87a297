/*
 * Declares creating a PositivacaoClienteOrus entry from a Pedido and a flag, listing all entries,
 * and removing one with a boolean result.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.PositivacaoClienteOrus;

import java.util.List;

public interface IPositivacaoClienteRepository {

    boolean remove(PositivacaoClienteOrus positivacao);

    void create(Pedido pedido, boolean flagPositivadoOrus);

    List<PositivacaoClienteOrus> findAll();
}
