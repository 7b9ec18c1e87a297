package br.com.tortara.vendas.migracao.shared.view;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import br.com.tortara.vendas.migracao.view.BaseFragment;

/**
 * Order activity view that shows user code, territory, version and date, and hosts a BaseFragment
 * and an adapter. It exposes its Activity, Toolbar and customer code, and whether the sale is by
 * phone.
 */
public interface OrderActivityView extends BaseView {
    void setUserName(String codigoUsuario);

    void setAdapter();

    void setLocal(String nomeTerritorio);

    void setVersaoApp(String versionName);

    void setDate(String dia);

    Activity getActivity();

    Toolbar getToolbar();

    boolean isVendaPorTelefone();

    int getCodigoCliente();

    void setBaseFragment(BaseFragment baseFragment);
}
