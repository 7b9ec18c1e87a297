/*
 * View contract that adds only access to the hosting Activity to BaseView.
 */
package br.com.tortara.vendas.migracao.shared.view;

import android.app.Activity;

public interface PesquisarClientesView extends BaseView {

    Activity getActivity();

}
