/*
 * Shows the membership screen: a product list, an explanation panel, a top menu and two buttons,
 * one to decline and one to proceed. Button presses and the back key are logged where noted and
 * passed on to the presenter. A layout listener hides the explanation panel and the top menu while
 * the root layout is much shorter than the window. When the screen started for FOTO_VIEW_REQUEST
 * returns RESULT_OK, this activity closes with RESULT_OK as well, passing on the "RESULT_ACTIVITY"
 * bundle when it has one.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.ProcessoAdesaoTTCPresenter;
import br.com.tortara.vendas.migracao.shared.view.ProcessoAdesaoTTCView;
import br.com.tortara.vendas.migracao.view.adapter.ProcessoAdesaoProdutosAdapter;

import butterknife.BindView;

public class ProcessoAdesaoTTCViewImpl extends BaseActivity<ProcessoAdesaoTTCPresenter> implements View.OnClickListener, ProcessoAdesaoTTCView {

    /**
     * Height gap in dp between the window and the root layout; any gap above this is treated as
     * the soft keyboard being open.
     */
    private static final int DP_CONSTRAINT_MIN_HEIGHT = 200;

    @BindView(R.id.acitivity_processo_adesao_constraint_root)           ConstraintLayout constraintRoot;
    @BindView(R.id.adesao_ttc_top_menu_fragment)                        ConstraintLayout topMenuFragment;
    @BindView(R.id.fragment_processo_adesao_constraint_explicacao)      ConstraintLayout constraintLayoutExplicacao;
    @BindView(R.id.activity_processo_adesao_recyclerview_produtos_adesao)  RecyclerView recyclerViewProdutoAdesao;
    @BindView(R.id.activity_processo_adecsao_ttc_botao_nao_aderir)       public Button buttonNaoAderir;
    @BindView(R.id.activity_processo_adecsao_ttc_botao_prosseguir)       public Button buttonProsseguirAdesao;

    @Override
    protected void onViewReady() {
        // Runs before the base class's own onViewReady, so the click listeners and the layout
        // observer are attached before that code runs.
        startElements();
        super.onViewReady();
    }


    @Override
    public void onBackPressed() {
        // The back key does not close the screen. It opens the same confirmation as the decline
        // button, but logs no analytics event.
        presenter.showConfirmDialogNaoAderir(this);
    }

    private void startElements(){
        buttonNaoAderir.setOnClickListener(this);
        buttonProsseguirAdesao.setOnClickListener(this);
        // Hide the explanation and top menu while the soft keyboard takes up the screen
        constraintRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Example: a 2000 px root view and a 1300 px layout give 700; at density 2.0 the
            // threshold is 400 px, so both panels are hidden.
            int heightDiff = constraintRoot.getRootView().getHeight() - constraintRoot.getHeight();
            if (heightDiff > dpToPx(DP_CONSTRAINT_MIN_HEIGHT)) {
                constraintLayoutExplicacao.setVisibility(View.GONE);
                topMenuFragment.setVisibility(View.GONE);
            } else {
                constraintLayoutExplicacao.setVisibility(View.VISIBLE);
                topMenuFragment.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Converts dp to pixels with the application's display metrics; for example, 200 dp at density
     * 2.625 gives 525 px.
     */
    private float dpToPx(float valueInDp) {
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    @Override
    public void changeLayout(){
    }

    /**
     * Stacks the products vertically. setHasFixedSize(true) tells the RecyclerView that changes to
     * the adapter's contents do not change its own size.
     */
    @Override
    public void setAdapter(ProcessoAdesaoProdutosAdapter adapter) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewProdutoAdesao.setLayoutManager(mLayoutManager);
        recyclerViewProdutoAdesao.setHasFixedSize(true);
        recyclerViewProdutoAdesao.setAdapter(adapter);
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_processo_adesao_ttc;
    }

    @Override
    ProcessoAdesaoTTCPresenter getPresenter() {
        // Builds a new presenter each time it is called, passing this activity as both constructor
        // arguments.
        return new ProcessoAdesaoTTCPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        // Closes the keyboard first, so it is gone before the confirmation dialog or the next step
        // appears. A view ID that matches no case does nothing further.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.activity_processo_adecsao_ttc_botao_nao_aderir:
                AnalyticsEvents.logTelaAdesao("NAO_ADERIR_ADESAO ");
                presenter.showConfirmDialogNaoAderir(this);
                break;
            case R.id.activity_processo_adecsao_ttc_botao_prosseguir:
                AnalyticsEvents.logTelaAdesao("PROSSEGUIR_ADESAO");
                presenter.onClickProsseguir(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than OK, leaves this screen open.
        if (requestCode == FOTO_VIEW_REQUEST && resultCode == Activity.RESULT_OK) {
            // Each part of the chain is null-checked so that a missing intent, missing extras or a
            // missing bundle falls back to finishing without data.
            if(data != null && data.getExtras() != null && data.getExtras().getBundle("RESULT_ACTIVITY") != null){
                this.finish(Activity.RESULT_OK, data.getExtras().getBundle("RESULT_ACTIVITY"));
            }else{
                this.finish(Activity.RESULT_OK);
            }
        }
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
