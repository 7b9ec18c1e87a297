package br.com.tortara.vendas.migracao.shared.presenter;

/**
 * Extends the base presenter with a single sale-outcome call that takes a feedback flag.
 */
public interface SurveyPresenter extends BasePresenter {
    void saleOk(boolean feedback);
}
