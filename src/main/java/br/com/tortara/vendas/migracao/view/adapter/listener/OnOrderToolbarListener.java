/*
 * Callback that receives a client description for the order toolbar subtitle.
 */
package br.com.tortara.vendas.migracao.view.adapter.listener;

public interface OnOrderToolbarListener {

    void onOrderToolbarSubtitleAgendar(String clienteDescricao);
}
