package br.com.tortara.vendas.migracao.shared.view;

/**
 * Loan lookup view whose only own call toggles the no-data message.
 */
public interface ConsultarComodatosView extends BaseView {
    void listaSemInformacao(boolean visibility);
}
