package br.com.tortara.vendas.migracao.shared.view;

import androidx.fragment.app.FragmentActivity;

import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

/**
 * Base contract for fragment views: the host FragmentActivity, the loading indicator and an
 * adapter typed to AbstractAdapter.
 */
public interface FragmentBaseView {

    FragmentActivity getActivity();

    void hideLoading();

    void showLoading();

    <A extends AbstractAdapter> void setAdapter(A adapter);
}
