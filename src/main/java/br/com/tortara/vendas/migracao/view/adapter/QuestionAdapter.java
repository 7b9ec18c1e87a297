/*
 * A ListView adapter that renders either QuestionFeedbackVendaCerta or ProductSuggested rows as
 * text plus a checkbox, chosen by the TypeAdapter given at construction. Selection state lives on
 * the model objects: the checkbox listener and a tap on the whole row both write isSelected back
 * to the item, and getIndexItensSelected and itemSelected later read it. Items arrive through
 * setItens, which replaces the list and refreshes the view; until then the adapter is empty.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.enuns.TypeAdapter;
import br.com.tortara.vendas.migracao.model.ProductSuggested;
import br.com.tortara.vendas.migracao.model.QuestionFeedbackVendaCerta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {

    /**
     * Decides the cast applied to every element of itens: QUESTION expects
     * QuestionFeedbackVendaCerta, and getView treats any other type as ProductSuggested.
     */
    private TypeAdapter typeAdapter;

    private Activity activity;
    /**
     * Raw list whose element type must match typeAdapter; a mismatch fails with ClassCastException
     * on first access.
     */
    protected List itens = new ArrayList();

    public QuestionAdapter(Activity activity,
                           final TypeAdapter typeAdapter) {
        this.activity = activity;
        this.typeAdapter = typeAdapter;
    }

    public int getCount() {
        return this.itens.size();
    }

    public Object getItem(int position) {
        return itens.get(position);
    }

    /**
     * For QUESTION rows the model's id is returned, so the id stays with the question; other types
     * fall back to the position.
     */
    public long getItemId(int position) {
        if (typeAdapter == TypeAdapter.QUESTION) {
            final QuestionFeedbackVendaCerta questionFeedbackVendaCerta = (QuestionFeedbackVendaCerta) itens.get(position);
            return questionFeedbackVendaCerta.getId();
        } else {
            return position;
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so the listeners set
        // below belong to this view only.
        View view = activity.getLayoutInflater()
                .inflate(R.layout.question_list_layout, parent, false);

        final TextView textView = view.findViewById(R.id.question_textview);

        final CheckBox checkBox = view.findViewById(R.id.question_checkbox);

        if (typeAdapter == TypeAdapter.QUESTION) {
            QuestionFeedbackVendaCerta questionFeedbackVendaCerta = (QuestionFeedbackVendaCerta) itens.get(position);
            textView.setText(questionFeedbackVendaCerta.getOpcaoPergunta());
            // The checked state is set before the listener is attached, so restoring it does not
            // write back to the model.
            checkBox.setChecked(questionFeedbackVendaCerta.isSelected());
            checkBox.setOnCheckedChangeListener((compoundButton, b) ->
                    questionFeedbackVendaCerta.setSelected(b));
        } else {
            ProductSuggested suggested = (ProductSuggested) itens.get(position);
            textView.setText(suggested.getCodigoProduto() + " - " + suggested.getDescricaoProduto());
            checkBox.setChecked(suggested.isSelected());
            checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                suggested.setSelected(isChecked);
            });
        }

        // Tapping anywhere on the row flips the model's flag and then mirrors it on the checkbox;
        // setChecked also fires the checkbox listener, which writes the same value again.
        view.setOnClickListener(view1 -> {
            if (typeAdapter == TypeAdapter.QUESTION) {
                QuestionFeedbackVendaCerta questionFeedbackVendaCerta = (QuestionFeedbackVendaCerta) itens.get(position);
                questionFeedbackVendaCerta.setSelected(!questionFeedbackVendaCerta.isSelected());
                checkBox.setChecked(questionFeedbackVendaCerta.isSelected());
            } else {
                ProductSuggested suggested = (ProductSuggested) itens.get(position);
                suggested.setSelected(!suggested.isSelected());
                checkBox.setChecked(suggested.isSelected());
            }
        });
        return view;
    }

    /**
     * Returns positions, not items. A question counts only when it is selected and also asks for
     * product selection or a comment; a suggested product counts whenever it is selected. Example:
     * questions at 0 (selected, comment field), 1 (selected, neither flag) and 2 (unselected) give
     * [0].
     */
    public List<Integer> getIndexItensSelected() {
        List<Integer> listIndexQuestion = new ArrayList<>();

        for (int i = 0; i < itens.size(); i++) {
            if (typeAdapter == TypeAdapter.QUESTION) {
                QuestionFeedbackVendaCerta question = (QuestionFeedbackVendaCerta) itens.get(i);
                if (question.isSelected() && (question.isSelecaoProdutos() || question.isCampoComentario()))
                    listIndexQuestion.add(i);
            } else if (typeAdapter == TypeAdapter.ANSWER_PRODUCT) {
                ProductSuggested suggested = (ProductSuggested) itens.get(i);
                if (suggested.isSelected()) {
                    listIndexQuestion.add(i);
                }
            }
        }
        return listIndexQuestion;
    }

    /**
     * A null argument empties the current list in place; otherwise the collection is copied into a
     * fresh ArrayList, so later edits to the caller's collection are not seen.
     */
    public void setItens(Collection itens) {
        if (itens == null)
            this.itens.clear();
        else
            this.itens = new ArrayList(itens);
        notifyDataSetChanged();
    }

    public TypeAdapter getType() {
        return typeAdapter;
    }

    /**
     * Unlike getIndexItensSelected, any selected question counts here regardless of its flags, and
     * for other types the result is always false.
     */
    public boolean itemSelected() {
        boolean itemSelected = false;
        for (int i = 0; i < itens.size(); i++) {
            if (typeAdapter == TypeAdapter.QUESTION) {
                QuestionFeedbackVendaCerta question = (QuestionFeedbackVendaCerta) itens.get(i);
                if (question.isSelected()) {
                    return true;
                }
            }
        }
        return itemSelected;
    }
}
