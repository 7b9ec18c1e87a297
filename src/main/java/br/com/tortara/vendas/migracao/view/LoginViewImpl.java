/*
 * Drives the login screen: it shows the seller's name, unit, sector, date and app version as the
 * presenter supplies them. It forwards taps on enter, date and load/unload to the presenter, and
 * switches between the bottom bar and the extra layout depending on whether an initial data load
 * is pending.
 */
package br.com.tortara.vendas.migracao.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.LoginPresenter;
import br.com.tortara.vendas.migracao.shared.view.LoginView;

import butterknife.BindView;
import butterknife.OnClick;

public class LoginViewImpl extends BaseActivity<LoginPresenter> implements LoginView {

  @BindView(R.id.textView_nome_login)
  TextView nome;

  @BindView(R.id.textview_unidade_login)
  TextView unidade;

  @BindView(R.id.textview_setor_login)
  TextView setor;

  @BindView(R.id.textview_data_login)
  TextView data;

  @BindView(R.id.textview_version_name_login)
  TextView version;

  @BindView(R.id.layout_data_login)
  LinearLayout layoutData;

  @BindView(R.id.layout_bottom_login)
  LinearLayout layoutBottom;

  @BindView(R.id.layout_adicional_login)
  LinearLayout layoutAdicional;

  @BindView(R.id.login_content)
  CoordinatorLayout bottomSheet;

  @Override
  LoginPresenter getPresenter() {
    return new LoginPresenter(this);
  }

  @Override
  int getLayoutView() {
    return R.layout.activity_login;
  }

  @OnClick(R.id.layout_entrar_login)
  void onClickEntrar() {
    // The analytics event is logged before the presenter acts, so it is recorded even if login
    // goes no further.
    AnalyticsEvents.logTelaInicial("LOGIN_ENTRAR");
    presenter.onClickEntrar();
  }

  @OnClick(R.id.layout_data_login)
  void onClickData() {
    // The activity passes itself, which the presenter can use as a context.
    presenter.onClickData(this);
  }

  @OnClick(R.id.layout_carga_descarga_login)
  void onClickCargaDescarga() {
    presenter.onClickCargaDescarga(this);
  }

  @Override
  public void changeLayout() {

  }

  @Override
  public void setNomeVendedor(String valor) {
    nome.setText(valor);
  }

  @Override
  public void setUnidadeVendedor(String valor) {
    unidade.setText(valor);
  }

  @Override
  public void setSetorVendedor(String valor) {
    setor.setText(valor);
  }

  @Override
  public String getData() {
    // Returns the date text currently displayed, as last set through setData or by the layout.
    return data.getText().toString();
  }

  @Override
  public void setData(String valor) {
    data.setText(valor);
  }

  @Override
  public void setVersionName(String valor) {
    version.setText(valor);
  }

  @Override
  public void onBackPressed() {

  }

  @Override
  public void mostrarLayoutAdicional(boolean pEstaCargaInicial) {
    // The two layouts are mutually exclusive: the extra layout is shown during an initial load and
    // the bottom bar at all other times.
    layoutAdicional.setVisibility((pEstaCargaInicial) ? View.VISIBLE : View.GONE);
    layoutBottom.setVisibility((pEstaCargaInicial) ? View.GONE : View.VISIBLE);
  }

  @Override
  public Context obterContext() {
    return this;
  }
}
