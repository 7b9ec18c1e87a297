/*
 * Main route activity that shows a toolbar, a navigation drawer and a fragment container, and
 * passes user actions to MenuPresenter. getExtras copies the launch extras into the presenter and
 * keeps the route weekday for the toolbar title. onCreate then sets up the toolbar and the drawer,
 * and onResume asks the presenter to refresh the header info. Toolbar items and drawer items each
 * map to one presenter call, and most of them also log an analytics screen event. The presenter
 * calls back through setBaseFragment, updateToolbarDiaRota and the header setters.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Vendedor;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.MenuPresenter;
import br.com.tortara.vendas.migracao.shared.view.MenuView;
import br.com.tortara.vendas.utils.DiaSemana;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;

import java.util.Date;

public class MenuViewImpl extends BaseActivity<MenuPresenter> implements MenuView, NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.toolbar_rota_menu)
    Toolbar toolbar;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navView)
    NavigationView navigationView;
    @BindView(R.id.toolbar_title_rota_menu)
    TextView toolbarTitle;

    /**
     * These four header views live inside the NavigationView header, so they are found in
     * setupDrawerLayout rather than bound by annotation; the header setters need them to be
     * assigned first.
     */
    TextView nomeVendedor;
    TextView data;
    TextView localCdd;
    TextView versao;

    /**
     * Request code checked in onActivityResult; a RESULT_OK for it rebuilds the base fragment.
     */
    private static final int REQUEST_REVER_PEDIDOS = 1;

    /**
     * Filled only by getExtras when the extras contain DIA_SEMANA_ROTA, and read by setupToolbar.
     */
    private DiaSemana diaSemanaRota;

    /**
     * Keys for the launch extras read in getExtras.
     */
    public static final String VERSION_NAME = "versionName";
    public static final String VENDEDOR = "vendedor";
    public static final String MENSAGEM_VENDEDOR = "mensagemVendedor";
    public static final String DATA_CARGA = "dataCarga";
    public static final String DATA_SELECIONADA = "dataSelecionada";
    public static final String DIA_SEMANA_ROTA = "diaSemanaRota";

    @OnClick(R.id.toolbar_title_rota_menu)
    void onClickToolbar() {
        this.presenter.showDialogDiasSemana();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupToolbar reads diaSemanaRota, so the DIA_SEMANA_ROTA extra must already have been
        // applied by this point, or getDescricao is called on null.
        setupToolbar();
        setupDrawerLayout();
    }

    @Override
    protected void getExtras(Bundle bundle) {
        // Each extra is optional, and a missing key leaves the presenter's matching value
        // untouched.
        if (bundle != null) {
            if (bundle.containsKey(DATA_CARGA)) {
                presenter.setDataCarga((Date) bundle.getSerializable(DATA_CARGA));
            }

            if (bundle.containsKey(DATA_SELECIONADA)) {
                presenter.setDataSelecionada((String) bundle.getSerializable(DATA_SELECIONADA));
            }

            if (bundle.containsKey(DIA_SEMANA_ROTA)) {
                // The same weekday becomes both the selected day and the current day, so they
                // start out equal.
                diaSemanaRota = (DiaSemana) bundle.getSerializable(DIA_SEMANA_ROTA);
                presenter.setDiaRotaSelecionada(diaSemanaRota);
                presenter.setDiaRotaAtual(diaSemanaRota);
            }

            if (bundle.containsKey(MENSAGEM_VENDEDOR)) {
                presenter.setMensagemVendedor(bundle.getString(MENSAGEM_VENDEDOR));
            }

            if (bundle.containsKey(VENDEDOR)) {
                presenter.setVendedor((Vendedor) bundle.getSerializable(VENDEDOR));
            }

            if (bundle.containsKey(VERSION_NAME)) {
                presenter.setVersionName(bundle.getString(VERSION_NAME));
            }
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The title shows the weekday description at start; updateToolbarDiaRota replaces it
        // later.
        toolbarTitle.setText(this.diaSemanaRota.getDescricao());
    }

    private void setupDrawerLayout() {
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                        R.string.open_drawer, R.string.close_drawer);

        drawerLayout.addDrawerListener(toggle);
        // Syncs the hamburger icon with the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // Header index 0 means the first header view of the NavigationView; all four header
        // TextViews come from it.
        nomeVendedor = navigationView.getHeaderView(0).findViewById(R.id.menu_header_nome_vendedor);
        data = navigationView.getHeaderView(0).findViewById(R.id.menu_header_data);
        localCdd = navigationView.getHeaderView(0).findViewById(R.id.menu_header_local);
        versao = navigationView.getHeaderView(0).findViewById(R.id.menu_header_versao);
        // The "vendas plus" drawer item is shown or hidden from the presenter's flag once, at
        // setup.
        navigationView.getMenu().findItem(R.id.nav_item_vendas_plus).setVisible(presenter.getVendasPlus());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the header values are refreshed after returning from any opened
        // screen.
        presenter.setInfo();
    }

    @Override
    MenuPresenter getPresenter() {
        // Reuses the current presenter if there is one and creates a new one only when it is null.
        return presenter != null ? presenter : new MenuPresenter(this);
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_menu;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu_top_rota, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.dash_rota:
                AnalyticsEvents.logTelaRota("DASHBOARD_VEC");
                presenter.openActivityDashboard();
                break;
            case R.id.search_rota:
                presenter.openActivityPesquisarClientes();
                        break;
        }

        // Returns true for every item, including ids not handled by the switch.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Logged for every drawer selection before the item-specific event, so one tap can log two
        // events.
        AnalyticsEvents.logTelaRota("MENU_DE_ACOES");
        switch (item.getItemId()) {
            case R.id.nav_item_lista_rota:
                presenter.setBaseFragment();
                break;
            case R.id.nav_item_sync:
                AnalyticsEvents.logTelaRota("MENU_DE_ACOES_STATUS_SINCRONIZACAO");
                presenter.openActivityStatusSincronizacao();
                break;
            case R.id.nav_item_visitas:
                AnalyticsEvents.logTelaRota("MENU_DE_ACOES_VISITAS");
                presenter.openActivityVisitasDia();
                break;
            case R.id.nav_item_resumo_volume:
                AnalyticsEvents.logTelaRota("MENU_DE_ACOES_RESUMO_DE_VOLUME");
                presenter.openActivityResumoVolume();
                break;
            case R.id.nav_item_alterar_dia_rota:
                presenter.showDialogDiasSemana();
                break;
            case R.id.nav_item_saldo_desconto:
                AnalyticsEvents.logTelaRota("MENU_DE_ACOES_SALDO_DESCONTO");
                presenter.openActivitySaldoDesconto();
                break;
            case R.id.nav_item_nao_positivacao:
                AnalyticsEvents.logTelaRota("MENU_DE_ACOES_NAO_POSITIVACAO");
                presenter.openActivityNaoPositivacao();
                break;
            case R.id.nav_item_prioridade_pedidos:
                AnalyticsEvents.logTelaRota("MENU_DE_ACOES_PRIORIDADE_DE_PEDIDOS");
                presenter.openActivityPrioridadePedidos();
                break;
            case R.id.nav_item_calculadora:
                AnalyticsEvents.logTelaRota("MENU_DE_ACOES_CALCULADORA");
                presenter.openCalculadora();
                break;
            case R.id.nav_item_sair:
                presenter.sairAPP();
                break;
            case R.id.nav_item_descarga:
                presenter.showDialogDescarga();
                break;
            case R.id.nav_item_vendas_plus:
                presenter.openVendasPlus();
                break;
        }

        // The drawer closes after any selection, including items that open other screens.
        drawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setBaseFragment(BaseFragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void updateToolbarDiaRota(String diaRota) {
        this.toolbarTitle.setText(diaRota);
    }

    @Override
    public void setVersaoApp(String value) {
        this.versao.setText(value);
    }

    @Override
    public void setUserName(String username) {
        this.nomeVendedor.setText(username);
    }

    @Override
    public void setDate(String date) {
        this.data.setText(date);
    }

    @Override
    public void setLocal(String cdd) {
        this.localCdd.setText(cdd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REVER_PEDIDOS) {
            if (resultCode == RESULT_OK) {
                presenter.setBaseFragment();
            }
        }
    }

    @Override
    public void changeLayout() {

    }
}
