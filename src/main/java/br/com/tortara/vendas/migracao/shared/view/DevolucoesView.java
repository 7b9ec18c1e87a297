package br.com.tortara.vendas.migracao.shared.view;

/**
 * Returns view with one call that reports whether sale data was entered.
 */
public interface DevolucoesView extends BaseView {
    void dadosInformados(boolean hasVenda);
}
