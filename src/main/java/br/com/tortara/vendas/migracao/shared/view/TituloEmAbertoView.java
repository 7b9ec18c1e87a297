/*
 * View contract that shows a client name, toggles the main layout and exposes its RecyclerView so
 * the caller can attach to it.
 */
package br.com.tortara.vendas.migracao.shared.view;

import androidx.recyclerview.widget.RecyclerView;

public interface TituloEmAbertoView extends BaseView {

    void updateClienteInfoTextView(String nomeCliente);

    RecyclerView getRecyclerView();

    void showLayout(boolean isVisible);
}
