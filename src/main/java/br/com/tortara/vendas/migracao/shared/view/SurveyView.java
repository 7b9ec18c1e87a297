/*
 * View contract whose only own member sets a title string.
 */
package br.com.tortara.vendas.migracao.shared.view;

public interface SurveyView extends BaseView{

    void setTitle(String title);
}
