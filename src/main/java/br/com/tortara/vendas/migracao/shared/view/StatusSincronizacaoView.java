/*
 * View contract that toggles an invalid-URL banner and shows an empty-list message.
 */
package br.com.tortara.vendas.migracao.shared.view;

public interface StatusSincronizacaoView extends BaseView {

    void showTopMensagemUrlInvalida(Boolean flag);

    void showRecyclerViewEmptyMessage();

}
