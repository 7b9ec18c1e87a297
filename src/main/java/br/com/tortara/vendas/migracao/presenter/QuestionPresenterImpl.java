/*
 * Runs a client survey: it loads the client's questions, gives each product-selection question its
 * own suggested products with their saved selected flags, and stores a JSON snapshot of the list.
 * The first screen lists the questions. nextStep reads the chosen question indexes from that list
 * and then pages through each chosen question's products, while previousPage steps back. On the
 * last page, answers are validated and saved only if the JSON differs from the snapshot, and then
 * the Cordova callback fires after a delay. The methods share state through actualPage, totalPage,
 * listSelected, questionSelected and adapter.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.os.Handler;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.enuns.TypeAdapter;
import br.com.tortara.vendas.migracao.model.ProductSuggested;
import br.com.tortara.vendas.migracao.model.QuestionFeedbackVendaCerta;
import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.shared.presenter.QuestionPresenter;
import br.com.tortara.vendas.migracao.shared.view.QuestionView;
import br.com.tortara.vendas.migracao.view.adapter.QuestionAdapter;
import br.com.tortara.vendas.utils.CollectionUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

public class QuestionPresenterImpl extends BasePresenterImpl<QuestionView, BaseRules> implements QuestionPresenter {

    private QuestionAdapter adapter;

    /**
     * Holds Integer indexes into questionFeedbackVendaCertaList, read from the question-list
     * adapter.
     */
    private List listSelected;

    private QuestionFeedbackVendaCerta questionSelected;

    /**
     * The value -1 means the question list is showing; 0 and above indexes into listSelected for
     * the question page being shown.
     */
    private int actualPage = -1;

    /**
     * Stays 0 until the first move past the question list, when it becomes the number of chosen
     * questions.
     */
    private int totalPage = 0;

    private List<QuestionFeedbackVendaCerta> questionFeedbackVendaCertaList;

    public QuestionPresenterImpl(QuestionView view) {
        super(view, null);
    }

    private void verifyProducts() {
        if (this.questionFeedbackVendaCertaList != null) {
            for (QuestionFeedbackVendaCerta question : this.questionFeedbackVendaCertaList) {
                if (question.isSelecaoProdutos()) {
                    // Each question gets its own copy so selected flags stay per question.
                    List<ProductSuggested> products = new Gson().fromJson(new Gson().toJson(clientInfo.getProductSuggesteds()), new TypeToken<List<ProductSuggested>>() {}.getType());
                    question.setProductSuggesteds(products);

                    for (ProductSuggested product : question.getProductSuggesteds()) {
                        // The saved selection is looked up per client, question and product, so
                        // earlier answers come back ticked.
                        boolean isSelected = surveyDao.isSelected(clientInfo.getClientCode(), question.getCodigoPergunta(), product.getCodigoProduto());
                        product.setSelected(isSelected);
                    }
                }
            }
            // Taken after the flags are set, so nextStep can compare against it and skip saving
            // when nothing changed.
            feedbackVendaCerta.getDiffValues().setInitJson(new Gson().toJson(this.questionFeedbackVendaCertaList));
        }
    }

    @Override
    public void onViewReady() {
        this.questionFeedbackVendaCertaList = getQuestions();
        // Order matters: verifyProducts needs the loaded list, and the adapter must show the list
        // after its products are filled.
        this.verifyProducts();
        this.initAdapter();
    }

    private void initAdapter() {
        this.adapter = new QuestionAdapter((Activity) view, TypeAdapter.QUESTION);
        this.adapter.setItens(questionFeedbackVendaCertaList);
        view.setAdapter(adapter);
        // The values -1, -1 and a null question put the view back into question-list mode.
        view.changeView(-1, -1);
        view.setValuesQuestion(null);
    }

    private List<QuestionFeedbackVendaCerta> getQuestions() {
        return surveyDao.getQuestions(clientInfo.getClientCode());
    }

    @Override
    public void nextStep(boolean flAdvanced) {
        // The typed comment is copied into the current question before validateDatas reads it and
        // before questionSelected changes.
        if (questionSelected != null) {
            this.questionSelected.setUserComment(view.getComment());
        }
        // Example with two chosen questions: totalPage is 2, and actualPage goes -1, 0, 1. At
        // actualPage 1, getActualPage() returns 2, which is at least 2, so this final branch runs.
        if ((getActualPage() >= this.totalPage) && this.totalPage > 0) {
            if (!validateDatas()) {
                return;
            }

            String jsonFinal = new Gson().toJson(this.questionFeedbackVendaCertaList);

            if (!this.feedbackVendaCerta.getDiffValues().getInitJson().equals(jsonFinal)) {
                feedbackVendaCerta.setInitDateHour(this.feedbackVendaCerta.getDiffValues().getInitDate());
                feedbackVendaCerta.setEndDateHour(new Date().getTime());
                surveyDao.insertAnswerProducts(feedbackVendaCerta, this.questionFeedbackVendaCertaList);
            }
            finishSurvey();
        } else if (questionFeedbackVendaCertaList != null) {
            // On the list screen, the chosen indexes are refreshed. On a question page, the
            // current answer is validated only when moving forward, so going back never blocks.
            if (adapter.getType() == TypeAdapter.QUESTION) {
                listSelected = adapter.getIndexItensSelected();
            } else if (flAdvanced && !validateDatas()) {
                return;
            }

            // With no question chosen, the survey is saved and finished straight away if
            // adapter.itemSelected() is true; this path skips the JSON comparison.
            if (CollectionUtils.isEmpty(listSelected)) {
                boolean hasSelectOrSkip = adapter.itemSelected();
                if (hasSelectOrSkip) {
                    feedbackVendaCerta.setEndDateHour(new Date().getTime());
                    surveyDao.insertAnswerProducts(feedbackVendaCerta, this.questionFeedbackVendaCertaList);
                    finishSurvey();
                } else {
                    showMessageDialog(R.string.feedback_title, R.string.feedback_selection);
                }
            } else {
                // Se for a primeira vez que cai na pagina
                if (actualPage < 0) {
                    totalPage = listSelected.size();
                }
                nextPage(flAdvanced);
            }
        }
    }

    private void finishSurvey() {
        view.changeLayout();

        // The Handler posts the callback 1000 ms after the layout change, on the looper of the
        // calling thread.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                view.callbackCordova(Activity.RESULT_OK, null);
            }
        };

        handler.postDelayed(runnable, 1000);
    }

    private boolean validateDatas() {
        // Returns true when no question page has been shown yet, so the list screen passes.
        if (questionSelected == null) {
            return true;
        }

        if (questionSelected.isSelecaoProdutos()) {
            List indexItensSelected = adapter.getIndexItensSelected();
            if (CollectionUtils.isEmpty(indexItensSelected)) {
                showMessageDialog(R.string.feedback_title, R.string.feedback_selection);
                return false;
            }
        }

        if (questionSelected.isCampoComentario() && questionSelected.isCampoComentarioObrigatorio() && (questionSelected.getUserComment() == null || questionSelected.getUserComment().isEmpty())) {
            showMessageDialog(R.string.feedback_title, R.string.feedback_msg_comment_empty);
            return false;
        }

        // This check only runs for a non-empty comment, because empty comments were rejected
        // above.
        if (questionSelected.isCampoComentario() && questionSelected.isCampoComentarioObrigatorio() && questionSelected.getUserComment() != null && (questionSelected.getUserComment().length() < MINIMUM_SIZE))  {
            showMessageDialog(R.string.feedback_title, String.format(app.getResources().getString(R.string.msg_limit_comment), String.valueOf(MINIMUM_SIZE)));
            return false;
        }

        return true;
    }

    public int getActualPage() {
        // Converts to a 1-based count: -1 gives 0 and 0 gives 1.
        return actualPage + 1;
    }

    @Override
    public void previousPage() {

        // On the question list, going back leaves the survey with RESULT_OK.
        if(actualPage < 0){
            view.callbackCordova(Activity.RESULT_OK, null);
            return;
        }

        view.hideComment();

        actualPage--;
        if(actualPage < 0){
            initAdapter();
        }else{
            // Since flAdvanced is false, nextPage does not increment, so it shows
            // listSelected[actualPage]. Example: going from actualPage 1 to 0 shows the first
            // chosen question again.
            nextStep(false);
        }

    }

    private void nextPage(boolean flAdvanced) {

        adapter = new QuestionAdapter((Activity) view, TypeAdapter.ANSWER_PRODUCT);
        // The counter moves only when advancing and only while it stays below listSelected.size().
        if (flAdvanced && (getActualPage() < listSelected.size())) {
            actualPage++;
        }
        Integer indice = (Integer) listSelected.get(actualPage);
        questionSelected = questionFeedbackVendaCertaList.get(indice);

        adapter.setItens(questionSelected.getProductSuggesteds());

        view.setAdapter(adapter);
        view.changeView(actualPage, totalPage);
        view.setValuesQuestion(questionSelected);
        view.changeLayout(questionSelected.isCampoComentario(), questionSelected.isSelecaoProdutos());
    }

}
