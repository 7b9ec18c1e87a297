/*
 * Route fragment view that the presenter fills with daily goal and ideal outlet figures as
 * preformatted strings. It also drives two progress bars, switches between a message and a
 * dashboard state, and shows a loading indicator.
 */
package br.com.tortara.vendas.migracao.shared.view;

public interface ClientesRotaFragmentView extends FragmentBaseView {
    void setMetaDia(String message);

    void setMetaDiaReal(String message);

    void setQuantidadePdvRota(String message);

    void setQuantidadePdvIdeal(String message);

    void showMessage();

    void showDashboard();

    void setPercMetaDia(String message);

    void setPercPdvIdeal(String message);

    void setProgressMetaDia(int progress);

    void setProgressPdvIdeal(int progress);

    void showLoading();

    void hideLoading();
}
