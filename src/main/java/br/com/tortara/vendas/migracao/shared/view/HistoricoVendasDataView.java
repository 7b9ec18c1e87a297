package br.com.tortara.vendas.migracao.shared.view;

/**
 * Fragment for sales history by date that can hide its list message.
 */
public interface HistoricoVendasDataView extends FragmentBaseView {

    void esconderMensagemLista();
}
