package br.com.tortara.vendas.migracao.shared.view;

import android.app.Activity;

/**
 * Outlet information activity view that sets its title and adapter and exposes its Activity.
 */
public interface InformacoesPdvActivityView extends BaseView {
    void setupTitle();

    void setAdapter();

    Activity getActivity();
}
