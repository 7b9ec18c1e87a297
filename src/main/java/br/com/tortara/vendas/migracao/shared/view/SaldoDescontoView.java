/*
 * View contract whose only own member passes a boolean through dadosInformados.
 */
package br.com.tortara.vendas.migracao.shared.view;

public interface SaldoDescontoView extends BaseView {

    void dadosInformados(boolean dadosInformados);

}
