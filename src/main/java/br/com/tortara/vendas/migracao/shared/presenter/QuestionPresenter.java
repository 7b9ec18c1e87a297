/*
 * Paged question presenter that adds back and next navigation, the current page, and size bounds
 * of 15 and 500.
 */
package br.com.tortara.vendas.migracao.shared.presenter;

public interface QuestionPresenter extends BasePresenter {

    int MINIMUM_SIZE = 15;
    int MAXIMUM_SIZE = 500;

    void previousPage();

    void nextStep(boolean update);

    int getActualPage();
}
