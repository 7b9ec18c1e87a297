package br.com.tortara.vendas.migracao.shared.view;

/**
 * Return invoice view with nothing beyond what BaseView declares.
 */
public interface NotaFiscalDevolucaoView extends BaseView {

}
