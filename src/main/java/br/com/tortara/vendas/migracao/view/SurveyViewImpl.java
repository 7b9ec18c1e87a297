/*
 * Shows one survey question with like and dislike buttons and reports the answer to a
 * SurveyPresenterImpl. onViewReady routes both buttons to this activity's onClick, which turns
 * them into saleOk(true) or saleOk(false). The presenter drives the screen back through setTitle
 * and changeLayout. Pressing back returns RESULT_OK with no data through callbackCordova.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.SurveyPresenterImpl;
import br.com.tortara.vendas.migracao.shared.presenter.SurveyPresenter;
import br.com.tortara.vendas.migracao.shared.view.SurveyView;

import butterknife.BindView;

public class SurveyViewImpl extends BaseActivity<SurveyPresenter> implements SurveyView, View.OnClickListener {

    @BindView(R.id.question_text)
    TextView questionText;
    @BindView(R.id.button_like)
    LinearLayout layoutLike;
    @BindView(R.id.button_dislike)
    LinearLayout layoutDislike;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.layout_message)
    LinearLayout layoutMessage;
    @BindView(R.id.layout_finish)
    LinearLayout layoutFinish;

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // Both buttons share this activity as their listener, so onClick tells them apart by view
        // id.
        layoutLike.setOnClickListener(this);
        layoutDislike.setOnClickListener(this);
    }

    @Override
    SurveyPresenter getPresenter() {
        return new SurveyPresenterImpl(this);
    }

    @Override
    int getLayoutView() {
        return R.layout.survey_activity;
    }

    @Override
    public void onClick(View v) {

        // Only the two button ids are handled; a click from any other view does nothing.
        switch (v.getId()){
            case R.id.button_like:
                presenter.saleOk(true);
                break;
            case R.id.button_dislike:
                presenter.saleOk(false);
                break;
        }
    }

    @Override
    public void setTitle(String question) {
        questionText.setText(question);
    }

    @Override
    public void onBackPressed() {
        // Takes the place of the default back behaviour, so each back press reports RESULT_OK with
        // a null payload instead.
        callbackCordova(Activity.RESULT_OK, null);
    }

    @Override
    public void changeLayout() {
        // Hides the header, buttons and message and shows only the finish panel, so the like and
        // dislike buttons become GONE and can no longer be tapped.
        layoutHeader.setVisibility(View.GONE);
        layoutButton.setVisibility(View.GONE);
        layoutMessage.setVisibility(View.GONE);
        layoutFinish.setVisibility(View.VISIBLE);
    }
}
