/*
 * Base for presenter-driven fragments. onCreate builds the presenter, onCreateView inflates and
 * binds the subclass layout, and onViewReady then hands control to the presenter. showLoading and
 * hideLoading place a loading fragment in the host's R.id.fragment_content container through the
 * fragment manager that holds this fragment.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.shared.presenter.FragmentBasePresenter;
import br.com.tortara.vendas.migracao.shared.view.FragmentBaseView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.fragment.LoadingFragment;
import br.com.tortara.vendas.utils.Log;

import butterknife.ButterKnife;

public abstract class BaseFragment<P extends FragmentBasePresenter> extends Fragment implements FragmentBaseView {

    protected P presenter;
    protected int layoutId;
    /**
     * One loading fragment instance per fragment, reused across each show and hide.
     */
    private LoadingFragment loadingFragment = new LoadingFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutId = getLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding, so the presenter can already use the bound views.
        onViewReady();

        return view;
    }

    protected void onViewReady() {
        this.presenter.onViewReady();
    }

    @Override
    public void showLoading() {
        try {
            // getFragmentManager returns the manager that holds this fragment, so the overlay
            // lands in the host layout's container; when the fragment is detached the manager is
            // null, and the resulting exception is only logged.
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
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
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Removes the same instance that showLoading added.
            ft.remove(loadingFragment);
            ft.commit();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Default does nothing; list screens override it.
     */
    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {}

    abstract int getLayoutId();
    abstract P getPresenter();

}
