/*
 * View contract for a question screen: the presenter installs a QuestionAdapter, loads one
 * QuestionFeedbackVendaCerta, toggles layout and comment visibility and reads the typed comment
 * back.
 */
package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.migracao.model.QuestionFeedbackVendaCerta;
import br.com.tortara.vendas.migracao.view.adapter.QuestionAdapter;

public interface QuestionView extends BaseView {

    void setAdapter(QuestionAdapter adapter);

    void setValuesQuestion(QuestionFeedbackVendaCerta question);

    void changeLayout(boolean isVisibility, boolean backPressed);

    void hideComment();

    String getComment();

    /**
     * Takes a view id and a visibility value, so any child view can be shown or hidden by id.
     */
    void changeView(int idView, int visibility);

}
