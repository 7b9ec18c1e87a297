/*
 * View contract through which a presenter installs the ProcessoAdesaoProdutosAdapter, and which
 * also declares the constant FOTO_VIEW_REQUEST.
 */
package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.migracao.view.adapter.ProcessoAdesaoProdutosAdapter;

public interface ProcessoAdesaoTTCView extends BaseView {

    int FOTO_VIEW_REQUEST = 12;

    void setAdapter(ProcessoAdesaoProdutosAdapter adapter);
}
