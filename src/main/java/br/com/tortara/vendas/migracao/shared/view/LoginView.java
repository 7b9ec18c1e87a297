package br.com.tortara.vendas.migracao.shared.view;

import android.content.Context;

/**
 * Login view that provides a Context and shows seller name, unit, sector and app version. It holds
 * a date as text that can be read back, and toggles an extra layout.
 */
public interface LoginView extends BaseView {

    Context obterContext();

    void setNomeVendedor(String nomeVendedor);

    void setUnidadeVendedor(String nomeUnidade);

    void setSetorVendedor(String nomeSetor);

    void setData(String data);

    String getData();

    void setVersionName(String versionName);

    void mostrarLayoutAdicional(boolean isMostrar);
}
