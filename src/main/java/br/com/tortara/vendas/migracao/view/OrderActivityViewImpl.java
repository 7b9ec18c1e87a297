/*
 * Order screen for one customer: it reads the customer, route day and order mode from the launch
 * extras, sets up the toolbar and navigation drawer, and puts an OrderFragmentViewImpl in the
 * fragment container. Most user actions are handled by that fragment: drawer item selection, the
 * exception-order switch and back presses outside review mode. Review mode, shown by the presence
 * of the REVER_PEDIDO extra, shows the order number and date in the toolbar, locks the drawer,
 * shows an up arrow and skips the drawer and switch setup. The presenter fills the drawer header
 * through the setter methods.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.OrderActivityPresenter;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.OrderActivityView;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnOrderToolbarListener;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.StringUtils;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;

public class OrderActivityViewImpl extends BaseActivity<OrderActivityPresenter>
        implements OrderActivityView, NavigationView.OnNavigationItemSelectedListener, OnOrderToolbarListener {

    /**
     * Extra keys read by getExtras; callers must use them when they start this activity.
     */
    public static final String CODIGO_CLIENTE = "codigoCliente";
    public static final String NOME_CLIENTE = "nomeCliente";
    public static final String DIA_SEMANA_ROTA_SELECIONADA = "diaSemanaRotaSelecionada";
    public static final String DIA_SEMANA_ATUAL = "diaSemanaAtual";
    public static final String DATA_PEDIDO = "dataPedido";
    public static final String CODIGO_PEDIDO = "codigoPedido";
    public final static String VENDA_POR_TELEFONE = "vendaPorTelefone";
    public static final String REVER_PEDIDO = "isReverPedido";
    public static final String FORA_ROTA = "foraRota";

    private TextView nomeVendedor;
    private TextView data;
    private TextView localCdd;
    private TextView versao;
    private String nomeCliente;
    private String dataPedido;
    private DiaSemana diaSemanaRotaSelecionada;
    private DiaSemana diaSemanaAtual;
    private int codigoPedido;
    private boolean foraRota;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navViewOrder)
    NavigationView navigationView;
    @BindView(R.id.toolbar_order_menu)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_order_menu)
    TextView toolbarTitle;
    @BindView(R.id.layout_toolbar_subtitle_order_menu)
    LinearLayout layoutToolbarSubtitle;
    @BindView(R.id.toolbar_subtitle_order_menu)
    TextView textViewToolbarSubtitle;
    @BindView(R.id.imageview_agendar_order_menu)
    ImageView imageViewAgendar;


    private boolean vendaPorTelefone;
    private boolean isReverPedido;
    private int codigoCliente;

    private OrderFragmentViewImpl orderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        setupDrawerLayout();
        setupCheckBoxPedidoExcecao();

        setAdapter();
    }

    @Override
    protected void getExtras(Bundle bundle) {

        if (bundle != null) {
            codigoCliente = bundle.getInt(CODIGO_CLIENTE);
            nomeCliente = bundle.getString(NOME_CLIENTE);
            diaSemanaRotaSelecionada = (DiaSemana) bundle.getSerializable(DIA_SEMANA_ROTA_SELECIONADA);
            diaSemanaAtual = (DiaSemana) bundle.getSerializable(DIA_SEMANA_ATUAL);
            vendaPorTelefone = bundle.getBoolean(VENDA_POR_TELEFONE, false);
            // Review mode depends only on the key being present, not on its value: an extra
            // holding false still turns it on.
            isReverPedido = bundle.containsKey(REVER_PEDIDO);
            // -1 stands for "no existing order". For example, extras without REVER_PEDIDO leave
            // codigoPedido at -1 and dataPedido null.
            codigoPedido = -1;
            if (isReverPedido) {
                codigoPedido = bundle.getInt(CODIGO_PEDIDO);
                dataPedido = bundle.getString(DATA_PEDIDO);
            }
            foraRota = bundle.getBoolean(FORA_ROTA, false);
        }
    }

    /**
     * Replaces whatever fragment the container holds, and the transaction is committed
     * asynchronously.
     */
    public void setBaseFragment(BaseFragment fragment) {

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_order, fragment)
                .commit();
    }

    @Override
    public int getCodigoCliente() {
        return codigoCliente;
    }

    @Override
    public boolean isVendaPorTelefone() {
        return vendaPorTelefone;
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_order;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

        // The menu items are refreshed once loading ends, so the presenter's flags must be ready
        // by then.
        navigationView.getMenu().findItem(R.id.nav_item_pedido_pesquisa_aderido).setEnabled(presenter.isAdesaoDisponivel());
        navigationView.getMenu().findItem(R.id.nav_item_pedido_solicitar_comodatos).setVisible(presenter.isComodatarGarrafeira());
    }

    @Override
    public void changeLayout() {

    }

    private void setupDrawerLayout() {

        // In review mode none of this runs, so the header fields stay null; the header setters
        // such as setUserName are valid only outside review mode.
        if (!isReverPedido) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);

            drawerLayout.addDrawerListener(toggle);
            toggle.syncState();

            nomeVendedor = (TextView) navigationView.getHeaderView(0).findViewById(R.id.menu_header_nome_vendedor);

            data = (TextView) navigationView.getHeaderView(0).findViewById(R.id.menu_header_data);

            localCdd = (TextView) navigationView.getHeaderView(0).findViewById(R.id.menu_header_local);

            versao = (TextView) navigationView.getHeaderView(0).findViewById(R.id.menu_header_versao);


            // With no system configuration the method returns before the item listener is set, so
            // drawer item taps then go unhandled.
            if (Session.getConfiguracaoSistema() == null)
                return;

            if (Session.getConfiguracaoSistema().getVendedor() != null) {
                nomeVendedor.setText(Session.getConfiguracaoSistema().getVendedor().getNome());
                data.setText(Data.formataDataDiaMesAno(Session.getConfiguracaoSistema().getDataRota()));
                versao.setText(getResources().getString(R.string.version_name, "10.0.32"));
                // Example: setor 12 with a null unit name gives "12 - ", because trocarNulo
                // substitutes an empty string.
                localCdd.setText(String.valueOf(Session.getConfiguracaoSistema().getVendedor().getSetor()).
                        concat(" - ").concat(StringUtils.trocarNulo(Session.getConfiguracaoSistema().getVendedor().getNomeUnidade(), "")));
            }

            navigationView.setNavigationItemSelectedListener(this);
        }
    }

    private void setupCheckBoxPedidoExcecao() {

        if (!isReverPedido) {
            MenuItem pedidoExcecaoItem = navigationView.getMenu().findItem(R.id.nav_item_pedido_excecao);

            if (presenter.showPedidoExcecao()) {
                // The menu item's action view is expected to be a CompoundButton such as a switch;
                // any other view type fails the cast.
                CompoundButton pedidoExcecaoSwitch = (CompoundButton) MenuItemCompat.getActionView(pedidoExcecaoItem);
                pedidoExcecaoSwitch.setOnCheckedChangeListener(( button, isChecked) -> {
                    orderFragment.setPedidoExcecao(isChecked);
                    // After the flag is set, onBackPressed closes the drawer when it is open.
                    onBackPressed();
                });
            }else {
                pedidoExcecaoItem.setVisible(false);
            }
        }
    }

    private void setupToolbar(){

        setSupportActionBar(toolbar);
        // Example: codigoCliente 345 and nomeCliente "Bar" give "345 - Bar"; a null name fails in
        // concat.
        toolbarTitle.setText(String.valueOf(codigoCliente).concat(" - ").concat(nomeCliente));

        if(isReverPedido){
            layoutToolbarSubtitle.setVisibility(View.VISIBLE);
            imageViewAgendar.setVisibility(View.GONE);
            // Example: order 77 with date "01/02" shows "Pedido 77 - 01/02"; both values come from
            // the review-mode extras.
            textViewToolbarSubtitle.setText("Pedido ".concat(String.valueOf(codigoPedido)).concat(" - ").concat(dataPedido));

            // The drawer is locked closed so the review screen cannot reach the drawer actions.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public Toolbar getToolbar() {
        return this.toolbar;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main_menu_order_view, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Delegates the choice to the fragment, passing the drawer so the fragment can close it.
        return orderFragment.onNavigationItemSelected(item, drawerLayout);

    }

    @Override
    public void setAdapter() {

        // Takes the toolbar and this activity as the toolbar listener, so the fragment can call
        // onOrderToolbarSubtitleAgendar back.
        orderFragment = OrderFragmentViewImpl.newInstance(toolbar, codigoCliente, nomeCliente,
                this.diaSemanaRotaSelecionada, this.diaSemanaAtual, vendaPorTelefone, this, isReverPedido, codigoPedido, foraRota);

        setBaseFragment(orderFragment);
    }

    @Override
    OrderActivityPresenter getPresenter() {
        return new OrderActivityPresenter(this);
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer. Otherwise review mode leaves normally, and a new order
        // goes to the fragment's onClickNegativarPdv instead of finishing.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if(isReverPedido){
            super.onBackPressed();
        }else {
            orderFragment.onClickNegativarPdv();
        }
    }

    @Override
    public void setVersaoApp(String versaoApp) {
        versao.setText(versaoApp);
    }

    @Override
    public void setUserName(String userName) {
        nomeVendedor.setText(userName);
    }

    @Override
    public void setDate(String date) {
        data.setText(date);
    }

    @Override
    public void setLocal(String local) {
        localCdd.setText(local);
    }

    /**
     * Returns the activity itself to callers that work through the OrderActivityView interface.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onOrderToolbarSubtitleAgendar(String subtitle) {

        // An empty subtitle hides the whole subtitle row; a non-empty one shows the row together
        // with the schedule icon. A null subtitle throws.
        if(subtitle.isEmpty()){
            layoutToolbarSubtitle.setVisibility(View.GONE);
        }else {
            layoutToolbarSubtitle.setVisibility(View.VISIBLE);
            imageViewAgendar.setVisibility(View.VISIBLE);
            textViewToolbarSubtitle.setText(subtitle);
        }
    }
}
