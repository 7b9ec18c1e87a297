/*
 * Drives one screen of a paged question flow: the presenter decides the content and this activity
 * applies it to its bound views. onViewReady wires the forward and back buttons, the comment box's
 * length limit and a text watcher. After that the presenter pushes data in through setAdapter,
 * changeView, setValuesQuestion and the changeLayout variants, and reads the typed comment back
 * through getComment. The forward button, the back button and the system back key all become
 * presenter page calls. List taps toggle the selected flag on the tapped item itself, so selection
 * state lives in the adapter's items and not in this class.
 */
package br.com.tortara.vendas.migracao.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.enuns.TypeAdapter;
import br.com.tortara.vendas.migracao.model.ProductSuggested;
import br.com.tortara.vendas.migracao.model.QuestionFeedbackVendaCerta;
import br.com.tortara.vendas.migracao.presenter.QuestionPresenterImpl;
import br.com.tortara.vendas.migracao.shared.presenter.QuestionPresenter;
import br.com.tortara.vendas.migracao.shared.view.QuestionView;
import br.com.tortara.vendas.migracao.view.adapter.QuestionAdapter;

import butterknife.BindView;

public class QuestionViewImpl extends BaseActivity<QuestionPresenter>  implements QuestionView , View.OnClickListener,
        AdapterView.OnItemClickListener , TextWatcher {

    @BindView(R.id.question_list_view)
    ListView listView;

    @BindView(R.id.button_foward)
    Button buttonFoward;

    @BindView(R.id.button_back)
    Button buttonBack;

    @BindView(R.id.question_product_textview)
    TextView questionProductTextview;

    @BindView(R.id.info_question_product_textview)
    TextView infoQuestionProductTextview;

    @BindView(R.id.info_comment_textview)
    TextView infoCommentTextview;

    @BindView(R.id.editText_comment)
    EditText editTextComment;

    @BindView(R.id.textView_characters)
    TextView textViewCharacters;


    @BindView(R.id.textView_steps)
    TextView textViewSteps;

    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;

    @BindView(R.id.layout_footer)
    LinearLayout layoutFooter;

    @BindView(R.id.layout_finish)
    LinearLayout layoutFinish;

    @BindView(R.id.layout_comment_footer)
    LinearLayout layoutCommentFooter;

    @BindView(R.id.layout_comment_middle)
    LinearLayout layoutCommentMiddle;

    @Override
    protected void onViewReady(){
        super.onViewReady();
        presenter.setMaxLength(editTextComment);
        initListeners();
    }

    private void initListeners() {
        // Back starts labelled as exit; changeView switches it to back once the index is above -1.
        buttonBack.setText(R.string.sair);
        buttonFoward.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
        editTextComment.addTextChangedListener(this);
    }

    @Override
    int getLayoutView() {
        return R.layout.question_activity;
    }

    @Override
    QuestionPresenterImpl getPresenter() {
        return new QuestionPresenterImpl(this);
    }

    @Override
    public void onBackPressed() {
        presenter.previousPage();
    }

    @Override
    public void setAdapter(QuestionAdapter adapter) {
        listView.setAdapter(adapter);
        // The item click listener is registered again with every new adapter; onItemClick reads
        // the adapter back from the list to learn which item type it holds.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_foward:
                presenter.nextStep(true);
                break;
            case R.id.button_back:
                presenter.previousPage();
                break;
        }
    }

    @Override
    public void changeView(int index , int sizeAdapter) {
        // Example: with actual page 3 and sizeAdapter 3, the forward button reads finish and the
        // steps text is "3/3 -"; at page 2 it reads forward and "2/3 -".
        boolean itsLastStep = false;
        if(presenter.getActualPage() == sizeAdapter){
            itsLastStep = true;
        }
        buttonBack.setText(index > -1 ? R.string.button_back : R.string.sair);
        buttonFoward.setText(itsLastStep ? R.string.button_finish : R.string.button_foward);
        if(sizeAdapter > 1 && index > -1) {
            String page = presenter.getActualPage() + "/" + sizeAdapter+" -";
            textViewSteps.setText(page);
            textViewSteps.setVisibility(View.VISIBLE);
        }else {
            textViewSteps.setVisibility(View.GONE);
            infoCommentTextview.setVisibility(View.GONE);
            infoQuestionProductTextview.setVisibility(View.GONE);
        }
    }

    @Override
    public void setValuesQuestion(QuestionFeedbackVendaCerta question){
        // A null question shows the default message and hides the explanation, leaving the comment
        // box and counter as they were.
        if(question == null){
            questionProductTextview.setText(R.string.info_message_default);
            infoQuestionProductTextview.setVisibility(View.GONE);
        }else {
            questionProductTextview.setText(question.getOpcaoPergunta());
            infoCommentTextview.setText(question.getMensagemPergunta());
            infoCommentTextview.setVisibility(View.VISIBLE);
            infoQuestionProductTextview.setText(question.getMensagemExplicativa());
            infoQuestionProductTextview.setVisibility(View.VISIBLE);
            // A missing comment becomes an empty string; the cursor goes to its end and the
            // counter is refreshed to match.
            String comment = question.getUserComment() != null ? question.getUserComment() : "";
            editTextComment.setText(comment);
            editTextComment.setSelection(comment.length());
            setTotalCharacters(comment.length());
        }
    }

    private void setTotalCharacters(int strSize) {
        // Text longer than MAXIMUM_SIZE would give a negative count, which is shown as 0.
        int charactersLeft = QuestionPresenter.MAXIMUM_SIZE - strSize;
        String caracterSizeStr = charactersLeft < 0 ? "0" : String.valueOf(charactersLeft);
        textViewCharacters.setText(String.format(getString(R.string.text_characters), caracterSizeStr));
    }

    @Override
    public void changeLayout() {
        layoutHeader.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        layoutFooter.setVisibility(View.GONE);
        layoutCommentFooter.setVisibility(View.GONE);
        layoutCommentMiddle.setVisibility(View.GONE);
        layoutFinish.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeLayout(boolean isEnableListView, boolean isEnableEditText) {
        // Both flags true shows the list with the comment box in the footer. Only the list flag
        // shows the comment in the middle, hides the list and opens the keyboard on it. Only the
        // edit flag shows the list alone and closes the keyboard. With both flags false nothing
        // changes.
        if (isEnableEditText && isEnableListView) {
            listView.setVisibility(View.VISIBLE);
            layoutCommentFooter.setVisibility(View.VISIBLE);
            layoutCommentMiddle.setVisibility(View.GONE);
        } else if (!isEnableEditText && isEnableListView) {
            layoutCommentMiddle.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            layoutCommentFooter.setVisibility(View.GONE);
            editTextComment.requestFocus();
            presenter.openKeyboard(editTextComment);
        } else if (isEnableEditText) {
            listView.setVisibility(View.VISIBLE);
            layoutCommentMiddle.setVisibility(View.GONE);
            layoutCommentFooter.setVisibility(View.GONE);
            presenter.hideKeyboard(editTextComment);
        }
    }


  @Override
    public void hideComment() {
        layoutCommentMiddle.setVisibility(View.GONE);
        layoutCommentFooter.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getComment(){
        // Returns null once unbind has cleared the field, otherwise the text with outer whitespace
        // removed.
        return editTextComment == null ? null : editTextComment.getText().toString().trim();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuestionAdapter adapter = (QuestionAdapter)parent.getAdapter();
       // QUESTION adapters hold QuestionFeedbackVendaCerta items, and every other type is cast to
       // ProductSuggested; each tap flips the item's selected flag.
       if (adapter.getType() == TypeAdapter.QUESTION) {
           QuestionFeedbackVendaCerta item = (QuestionFeedbackVendaCerta)adapter.getItem(position);
           ((QuestionFeedbackVendaCerta)adapter.getItem(position)).setSelected(!item.isSelected());
       }else {
           ProductSuggested item = (ProductSuggested)adapter.getItem(position);
           ((ProductSuggested)adapter.getItem(position)).setSelected(!item.isSelected());
       }
    }

    @Override
    public void onTextChanged(CharSequence str, int i, int i1, int i2) {
            // Runs on every edit, including the setText in setValuesQuestion, so the counter
            // tracks the current length.
            setTotalCharacters(str.length());
    }

    @Override
    public void beforeTextChanged(CharSequence str, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
