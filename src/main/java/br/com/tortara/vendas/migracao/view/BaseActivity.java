/*
 * Runs a screen whose behaviour lives in a presenter of type P. onCreate inflates the subclass
 * layout, binds its views, builds the presenter, hands it the intent extras and then tells it the
 * view is ready. The presenter drives the screen back through the BaseView callbacks here: it can
 * show or remove a shared loading fragment, open or hide the soft keyboard, and close the activity
 * with a result intent. Subclasses must supply getLayoutView and getPresenter, and because these
 * are package-private abstract methods, subclasses must live in this package.
 */
package br.com.tortara.vendas.migracao.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCerta;
import br.com.tortara.vendas.migracao.model.ClientInfo;
import br.com.tortara.vendas.migracao.shared.presenter.BasePresenter;
import br.com.tortara.vendas.migracao.shared.view.BaseView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.fragment.LoadingFragment;
import br.com.tortara.vendas.utils.Log;

import butterknife.ButterKnife;

import java.io.Serializable;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * One loading fragment instance per activity; showLoading and hideLoading add and remove it,
     * and back checks whether it is visible.
     */
    private LoadingFragment loadingFragment = new LoadingFragment();
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the annotated views are looked
        // up inside it.
        setContentView(getLayoutView());
        ButterKnife.bind(this);

        // The presenter is created before the extras are read, so getExtras overrides can already
        // pass values into it.
        presenter = getPresenter();

        if (getIntent() != null && getIntent().getExtras() != null) {
            getExtras(getIntent().getExtras());
            // Bundle.getSerializable returns null for an absent key, so the presenter may receive
            // a null client or feedback here.
            presenter.setClientInfo((ClientInfo) getIntent().getExtras().getSerializable("EXTRA_ACTIVITY_CLIENT"));
            presenter.setFeedback((AnswerFeedbackVendaCerta) getIntent().getExtras().getSerializable("EXTRA_ACTIVITY_FEEDBACK"));
        }

        // Runs last, once the presenter holds the client, the feedback and any subclass extras.
        onViewReady();
    }

    protected void onViewReady() {
        this.presenter.onViewReady();
    }

    /**
     * Hook for subclasses; it is called only when the intent carries extras.
     */
    protected void getExtras(Bundle extras){}

    @Override
    public void back() {
        // Back presses are ignored while the loading fragment is visible.
        if (loadingFragment.isVisible()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void callbackCordova(int resultCode, String nextActivity, Serializable clienteAtualizado) {
        // Each callbackCordova overload puts its client and feedback under the same
        // "EXTRA_ACTIVITY_CLIENT" and "EXTRA_ACTIVITY_FEEDBACK" keys that onCreate reads, then
        // sets the result and finishes.
        Intent data = new Intent ();
        data.putExtra("NEXT_ACTIVITY", nextActivity);
        data.putExtra("EXTRA_ACTIVITY_CLIENT", clienteAtualizado);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void callbackCordova(int resultCode, String nextActivity) {
        Intent data = new Intent();
        data.putExtra("NEXT_ACTIVITY", nextActivity);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void callbackCordova(int resultCode, String nextActivity, Serializable clienteAtualizado, Serializable feedback) {
        Intent data = new Intent ();
        data.putExtra("NEXT_ACTIVITY", nextActivity);
        data.putExtra("EXTRA_ACTIVITY_CLIENT", clienteAtualizado);
        data.putExtra("EXTRA_ACTIVITY_FEEDBACK", feedback);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void showLoading() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The loading fragment goes into the R.id.fragment_content container and stays off the
            // back stack, so back cannot pop it; any failure is only logged.
            ft.add(R.id.fragment_content, loadingFragment);
            ft.disallowAddToBackStack();
            ft.commit();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void hideLoading() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(loadingFragment);
            ft.commit();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
    }

    @Override
    public void finish(int resultCode) {
        // Sets a bare result code with no data intent.
        setResult(resultCode);
        finish();
    }

    @Override
    public void finish(int resultCode, Bundle activityResult) {
        Intent data = new Intent();
        // The caller's bundle is sent under "RESULT_ACTIVITY", the key that
        // ClientePedidosViewImpl.onActivityResult reads back.
        data.putExtra("RESULT_ACTIVITY", activityResult);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void openKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When getSystemService returns no manager, the request is skipped silently.
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding needs the window token of a view in the window that holds focus; flag 0 asks for
        // no extra conditions.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Layout resource that onCreate inflates before binding.
     */
    abstract int getLayoutView();
    /**
     * Called once per onCreate to build the presenter for this activity.
     */
    abstract P getPresenter();
}
