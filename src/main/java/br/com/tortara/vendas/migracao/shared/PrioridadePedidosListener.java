/*
 * Host contract with three methods: one supplies an Android Context, one takes a
 * PrioridadePedidosAgrupadoPedidos and returns one, and one reloads volume info.
 */
package br.com.tortara.vendas.migracao.shared;

import android.content.Context;

import br.com.tortara.vendas.migracao.model.PrioridadePedidosAgrupadoPedidos;

public interface PrioridadePedidosListener {
    Context getContext();
    PrioridadePedidosAgrupadoPedidos executarAcao(PrioridadePedidosAgrupadoPedidos agrupado);
    void reloadInfoVolume();
}
