package br.com.tortara.vendas.migracao.shared.view;

import android.app.Activity;

import br.com.tortara.vendas.migracao.view.BaseFragment;

/**
 * Menu activity view that hosts a BaseFragment, exposes its Activity, and shows route day, user
 * code, territory, app version and date as text.
 */
public interface MenuView extends BaseView {

    void setBaseFragment(BaseFragment fragment);

    void updateToolbarDiaRota(String diaRota);

    Activity getActivity();

    void setUserName(String codigoUsuario);

    void setLocal(String nomeTerritorio);

    void setVersaoApp(String versionName);

    void setDate(String dia);
}
