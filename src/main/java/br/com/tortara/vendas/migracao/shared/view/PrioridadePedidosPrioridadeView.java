/*
 * Fragment view contract for a priority screen: the presenter asks it to confirm prioritising,
 * reserving or removing priority on a grouped order, toggles a loading indicator and an empty
 * message, stores a boolean preference and reads a Context.
 */
package br.com.tortara.vendas.migracao.shared.view;

import android.content.Context;

import br.com.tortara.vendas.migracao.model.PrioridadePedidosAgrupadoPedidos;

public interface PrioridadePedidosPrioridadeView extends FragmentBaseView {

    /**
     * Each of these three prompts takes the grouped order the action applies to, so the
     * implementation can show it in the message.
     */
    void showMessagePriorizarPedido (PrioridadePedidosAgrupadoPedidos prioridadePedidosAgrupadoPedidos);

    void showMessageReservarPedido (PrioridadePedidosAgrupadoPedidos prioridadePedidosAgrupadoPedidos);

    void showMessageRemoverPrioridadePedido (PrioridadePedidosAgrupadoPedidos prioridadePedidosAgrupadoPedidos);

    void showLoading();

    void hideLoading();

    void setSharedPreferences(boolean ativarPrioridadeLocal);

    void showEmptyMessage(boolean visible);

    Context obterContext();
}
