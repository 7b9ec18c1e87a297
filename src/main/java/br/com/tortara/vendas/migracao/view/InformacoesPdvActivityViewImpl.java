/*
 * Hosts the point-of-sale information screen: it reads the client code, route and current
 * weekdays, and the order and off-route flags from the launching intent, then puts a single
 * InformacoesPdvFragmentViewImpl built from them into a pager. It also sets up the toolbar with an
 * up arrow. The options menu opens returns, sales history or open titles through the presenter,
 * and every other item, up included, acts as back.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.InformacoesPdvActivityPresenter;
import br.com.tortara.vendas.migracao.shared.view.InformacoesPdvActivityView;
import br.com.tortara.vendas.migracao.view.adapter.InformacoesPdvActivityPagerAdapter;
import br.com.tortara.vendas.migracao.view.custom.CustomViewPager;
import br.com.tortara.vendas.utils.DiaSemana;

import butterknife.BindView;

public class InformacoesPdvActivityViewImpl
    extends BaseActivity<InformacoesPdvActivityPresenter>
    implements InformacoesPdvActivityView {

  /**
   * Extra keys read in getExtras; the fragment uses private keys with the same strings for its own
   * arguments.
   */
  public static final String CODIGO_CLIENTE = "codigo_cliente";
  public static final String DIA_SEMANA_ROTA_SELECIONADA = "diaSemanaRotaSelecionada";
  public static final String DIA_SEMANA_ATUAL = "diaSemanaAtual";
  public static final String TEM_PEDIDO = "tem_pedido";
  public static final String FORA_ROTA = "foraRota";
  private int codigoCliente;
  private DiaSemana diaSemanaRotaSelecionada;
  private DiaSemana diaSemanaAtual;
  private Boolean temPedido;
  private boolean foraRota;
  private InformacoesPdvFragmentViewImpl informacoesPdvFragment;

  @BindView(R.id.view_pager_informacoes_pdv)
  CustomViewPager viewPager;

  private MenuItem prevMenuItem;

  @BindView(R.id.toolbar_top)
  Toolbar toolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // setAdapter uses the bound viewPager and the fields filled by getExtras, so it must run after
    // super.onCreate; run earlier, it would read null or default values.
    super.onCreate(savedInstanceState);
    setAdapter();
    setupTitle();
  }

  @Override
  protected void getExtras(Bundle extras) {
    // With no extras the fields keep their defaults (client 0, weekdays and temPedido null,
    // foraRota false), and those values still reach the fragment.
    if (extras != null) {
      codigoCliente = extras.getInt(CODIGO_CLIENTE);
      diaSemanaRotaSelecionada = (DiaSemana) extras.getSerializable(DIA_SEMANA_ROTA_SELECIONADA);
      diaSemanaAtual = (DiaSemana) extras.getSerializable(DIA_SEMANA_ATUAL);
      // getBoolean returns a primitive that is boxed here, so once extras exist temPedido is never
      // null.
      temPedido = extras.getBoolean(TEM_PEDIDO, false);
      foraRota = extras.getBoolean(FORA_ROTA, false);
    }
  }

  @Override
  public void setAdapter() {
    InformacoesPdvActivityPagerAdapter adapter =
        new InformacoesPdvActivityPagerAdapter(getSupportFragmentManager());
    // The pager holds exactly this one fragment, and the activity keeps a reference to it.
    informacoesPdvFragment =
        InformacoesPdvFragmentViewImpl.newInstance(
            codigoCliente, diaSemanaRotaSelecionada, diaSemanaAtual, temPedido, foraRota);
    adapter.addFragment(informacoesPdvFragment);
    viewPager.setAdapter(adapter);
  }

  @Override
  public void setupTitle() {
    setSupportActionBar(toolbar);
    setTitle("Informações do PDV");
    // getSupportActionBar is not null here because setSupportActionBar was just called with the
    // bound toolbar.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setElevation(0.0f);
  }

  @Override
  InformacoesPdvActivityPresenter getPresenter() {
    return new InformacoesPdvActivityPresenter(this);
  }

  @Override
  public void changeLayout() {
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Up navigation behaves exactly like the back button and reports the event as handled.
    onBackPressed();
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  int getLayoutView() {
    return R.layout.activity_informacoes_pdv;
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.main_menu_top_info_pdv, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Each branch returns true, so every item counts as handled. The default branch covers the
    // home/up item and any unknown id and routes it to back navigation.
    switch (item.getItemId()) {
      case R.id.devolucoes:
        presenter.openActivityDevolucoes();
        break;
      case R.id.historico_vendas:
        presenter.openActivityHistoricoVendas();
        break;
      case R.id.titulos_aberto:
        presenter.openActivityTitulosEmAberto();
        break;
      default:
        this.onSupportNavigateUp();
    }
    return true;
  }
}
