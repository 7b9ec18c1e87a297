/*
 * Dialog counterpart of BaseFragment. onCreate builds the presenter, and onCreateView inflates and
 * binds the subclass layout and calls onViewReady before returning the view. onStart turns the
 * dialog into a full-width panel with a transparent background that the back key cannot cancel.
 * exibirComTratamentoParaMultiplosClicks shows the dialog at most once per tag in a given fragment
 * manager.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import br.com.tortara.vendas.migracao.shared.presenter.FragmentBasePresenter;
import br.com.tortara.vendas.migracao.shared.view.FragmentBaseView;

import butterknife.ButterKnife;

import java.util.Objects;

public abstract class BaseDialogFragment<P extends FragmentBasePresenter> extends DialogFragment implements FragmentBaseView {

    protected P presenter;
    /**
     * Set from getLayoutId each time the view is created.
     */
    protected int layoutId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutId = getLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        // The presenter is notified before the view is returned to the fragment manager, so at
        // this point the bound views exist but are not yet attached.
        onViewReady();
        return view;
    }

    protected void onViewReady() {
        this.presenter.onViewReady();
    }

    /**
     * Dialogs show no loading state, so showLoading and hideLoading do nothing.
     */
    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog itself is made non-cancelable, so the back key does not dismiss it.
            dialog.setCancelable(false);
            // Width fills the window and height follows the content; a colour of 0 is fully
            // transparent, so only the layout's own background shows.
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public void exibirComTratamentoParaMultiplosClicks(FragmentManager fragmentManager, String tagFragmento) {
        // A fragment with this tag is already present, so a repeated tap does not stack a second
        // copy. showNow adds it at once, so the next tap's lookup already finds it.
        boolean mostrarApenasUmFragmento = fragmentManager.findFragmentByTag(tagFragmento) != null;

        if (mostrarApenasUmFragmento) {
            return;
        }

        showNow(fragmentManager, tagFragmento);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireNonNull throws if no view was created; the parent container is also made
        // transparent.
        View parent = (View) Objects.requireNonNull(getView()).getParent();
        if (parent != null) {
            parent.setBackgroundColor(0);
        }
    }

    abstract int getLayoutId();
    abstract P getPresenter();

}
