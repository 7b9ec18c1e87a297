/*
 * Fragment view contract for a reservation screen, a narrower form of the priority view: one
 * remove-reservation prompt plus the same loading, empty-message, preference and Context members.
 */
package br.com.tortara.vendas.migracao.shared.view;

import android.content.Context;

import br.com.tortara.vendas.migracao.model.PrioridadePedidosAgrupadoPedidos;

public interface PrioridadePedidosReservaView extends FragmentBaseView {

    void showMessageRemoverReservaPedido (PrioridadePedidosAgrupadoPedidos prioridadePedidosAgrupadoPedidos);

    void showLoading();

    void hideLoading();

    void setSharedPreferences(boolean ativarPrioridadeLocal);

    void showEmptyMessage(boolean visible);

    Context obterContext();
}
