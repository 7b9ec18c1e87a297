/*
 * Base presenter that keeps a view and a rules object and gives subclasses shared helpers for
 * session setup, dialogs, the soft keyboard and text length. onViewReady fills the static Session
 * with the system configuration when the Session is empty. If setClientInfo was called before
 * onViewReady, it also loads the matching client into the Session, so that call order matters.
 * Every dialog helper casts the view to Context, so the view passed in must be one, such as an
 * Activity. The keyboard helpers use the application instance that the two-argument constructor
 * stores.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.migracao.dao_impl.ClienteDao;
import br.com.tortara.vendas.migracao.dao_impl.SurveyDaoImpl;
import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCerta;
import br.com.tortara.vendas.migracao.model.ClientInfo;
import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.rules.ConfiguracaoSistemaRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.dao.SurveyDao;
import br.com.tortara.vendas.migracao.shared.presenter.BasePresenter;
import br.com.tortara.vendas.migracao.shared.view.BaseView;

/**
 * V is the screen this presenter drives and Y the rules object that subclasses reach through
 * getRule() or the rule field.
 */
public class BasePresenterImpl<V extends BaseView,Y extends BaseRules> implements BasePresenter {

    protected V view;
    protected Y rule;
    /**
     * Only the two-argument constructor assigns this; openKeyboard and hideKeyboard read it to
     * reach the input method service.
     */
    VendasApplication app;
    AnswerFeedbackVendaCerta feedbackVendaCerta;
    /**
     * Read by createSessionUser; while it is null, no client is loaded into the Session.
     */
    ClientInfo clientInfo;
    SurveyDao surveyDao;

    /**
     * Leaves view, rule, app and surveyDao null, so the helpers that use them need the other
     * constructor.
     */
    BasePresenterImpl(){
    }

    BasePresenterImpl(V view, Y rule) {
        this.view = view;
        this.rule = rule;
        surveyDao = new SurveyDaoImpl();
        app = VendasApplication.getInstance();
    }

    protected Y getRule(){
        return rule;
    }

    @Override
    public void onViewReady() {
        createSessionUser();
    }

    private void createSessionUser() {
        // The configuration is loaded only while the Session is empty, so later presenters reuse
        // what the first one stored.
        if(Session.isEmpty()){
            Session.setConfiguracaoSistema(new ConfiguracaoSistemaRules().carregaConfiguracao());
        }

        // The client is reloaded on each onViewReady call as long as clientInfo is set, replacing
        // whatever client the Session held.
        if(clientInfo != null){
            Session.setCliente(new ClienteDao().getCliente(clientInfo.getClientCode()));
        }
    }

    @Override
    public void showMessageDialog(int title, int message) {
        // The user must tap OK to leave because the dialog is not cancelable; the null listener
        // means OK only closes it.
        new AlertDialog.Builder((Context) view)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.button_ok, null)
                .setCancelable(false)
                .create()
                .show();
    }
    @Override
    public void showMessageDialog(int title, String message) {
        new AlertDialog.Builder((Context) view)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.button_ok, null)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Only the positive button runs the caller's listener; the negative button and a back press
     * just close this cancelable dialog.
     */
    @Override
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder((Context)view)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.negative_button, null)
                .setPositiveButton(R.string.positive_button, listener)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Both buttons take caller-supplied texts and listeners, and the dialog cannot be dismissed
     * with back, so one of them must be chosen.
     */
    @Override
    public void showConfirmDialog(int tittle, int message, int buttonNegativeText, DialogInterface.OnClickListener negativeListener, int buttonPositiveText, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder((Context)view)
                .setTitle(tittle)
                .setMessage(message)
                .setNegativeButton(buttonNegativeText, negativeListener)
                .setPositiveButton(buttonPositiveText, positiveListener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Single-button variant: the only way out is the positive button, whose listener the caller
     * supplies.
     */
    @Override
    public void showConfirmDialog(int tittle, String message, int buttonPositive, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder((Context)view)
                .setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(buttonPositive, positiveListener)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    @Override
    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    @Override
    public void setFeedback(AnswerFeedbackVendaCerta feedbackVendaCerta) {
        this.feedbackVendaCerta = feedbackVendaCerta;
    }

    @Override
    public void openKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the call is skipped instead of throwing.
        if (imm != null)
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard however it was opened, using the window token of the given
        // view.
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void setMaxLength(EditText editText) {
        // setFilters replaces any filters already on the field, so this single 500-character limit
        // becomes the only one.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(500);
        editText.setFilters(filterArray);
    }
}
