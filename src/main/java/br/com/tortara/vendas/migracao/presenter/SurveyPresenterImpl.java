/*
 * Records one client's Venda Certa survey answer. onViewReady reuses a stored answer for the
 * client from surveyDao or starts a new one, restamps its diff start time and shows the title.
 * saleOk then fills the rating, route data and first-time timestamps, saves the answer, and hands
 * control back through view.callbackCordova. On a positive answer that happens after a short
 * delay; on a negative one it goes straight to the question screen.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.os.Handler;

import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCerta;
import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.shared.presenter.SurveyPresenter;
import br.com.tortara.vendas.migracao.shared.view.SurveyView;
import br.com.tortara.vendas.migracao.view.QuestionViewImpl;
import br.com.tortara.vendas.utils.Data;

import java.util.Date;

public class SurveyPresenterImpl extends BasePresenterImpl<SurveyView, BaseRules> implements SurveyPresenter{
    public SurveyPresenterImpl(SurveyView view) {
        super(view, null);
    }

    @Override
    public void onViewReady() {
        // A new answer gets its initial timestamp and client code only when none is stored; an
        // existing answer keeps its original ones.
        feedbackVendaCerta = surveyDao.getAnswerByClient(clientInfo.getClientCode(), false);
        if(feedbackVendaCerta == null){
            feedbackVendaCerta = new AnswerFeedbackVendaCerta();
            feedbackVendaCerta.setInitDateHour(new Date().getTime());
            feedbackVendaCerta.setClientCode(clientInfo.getClientCode());
        }
        // The diff start time is reset on every view load, whether the answer is new or reused.
        feedbackVendaCerta.getDiffValues().setInitDate(new Date().getTime());
        view.setTitle(getTitleDatabase());
    }

    private String getTitleDatabase(){
        return surveyDao.getTitleDatabase();
    }

    @Override
    public void saleOk(boolean saleOk) {
        feedbackVendaCerta.setRatingOK(saleOk);
        // A value of 0L means not set yet, so the end time is recorded only on the first positive
        // answer and survives later calls.
        if(saleOk && feedbackVendaCerta.getEndDateHour() == 0L) {
            feedbackVendaCerta.setEndDateHour(new Date().getTime());
        }

        if(feedbackVendaCerta.getRegisterDate() == 0L){
            // The register date is set once, as the value Data.removerHorario returns for the
            // current date.
            feedbackVendaCerta.setRegisterDate(Data.removerHorario(new Date()).getTime());
        }

        feedbackVendaCerta.setRouteDay(clientInfo.getDiaVisita());
        feedbackVendaCerta.setOffRoute(clientInfo.isForaDeRota());

        surveyDao.insertAnswer(feedbackVendaCerta);

        if(saleOk){
            view.changeLayout();
            // The Handler posts to the current thread's looper, so the result goes back 1000 ms
            // after the layout change, once the new layout has been displayed.
            new Handler().postDelayed(() -> view.callbackCordova(Activity.RESULT_OK,null), 1000);
        }else {
            // A negative answer passes the question screen's class name together with the client
            // and the saved answer.
            view.callbackCordova(Activity.RESULT_OK, QuestionViewImpl.class.getCanonicalName(), clientInfo, feedbackVendaCerta);
        }
    }
}
