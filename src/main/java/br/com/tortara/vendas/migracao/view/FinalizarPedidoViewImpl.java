/*
 * Screen that finishes an order. The extras (client code and name, the order parcelable, the
 * phone-sale flag and the review flag) are handed to a presenter that owns the support fragment
 * manager. The presenter drives the screen back through FinalizarPedidoView: it sets the tab pager
 * adapter and tab mode, the title, the delivery date with its "scheduled" icon, the loading state
 * and the container button ("vasilhame"). Clicks go straight to the presenter. Every back
 * navigation, including the up arrow and callOnBackPressed, passes through onBackPressed. There
 * the presenter's container-request check can keep the screen open.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.SolicitacaoComodatoQuantidade;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.FinalizarPedidoPresenter;
import br.com.tortara.vendas.migracao.shared.view.FinalizarPedidoView;
import br.com.tortara.vendas.migracao.view.dialog.SolicitarComodatoDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class FinalizarPedidoViewImpl extends BaseActivity<FinalizarPedidoPresenter> implements FinalizarPedidoView, SolicitarComodatoDialog.SolicitarComodatoListener {

    /**
     * Extra keys that callers must use when starting this activity. Any key left out falls back to
     * the Bundle default of 0, null or false.
     */
    public static final String NOME_CLIENTE = "nomeCliente";
    public static final String CODIGO_CLIENTE = "codigoCliente";
    public static final String ORDER = "order";
    public static final String VENDA_POR_TELEFONE = "vendaPorTelefone";
    public static final String REVER_PEDIDO = "isReverPedido";

    @BindView(R.id.toolbar_finalizar_pedido)
    Toolbar toolbar;

    @BindView(R.id.loading_finalizar_pedido)
    ProgressBar loading;

    @BindView(R.id.viewpager_finalizar_pedido)
    ViewPager viewPager;

    @BindView(R.id.texview_data_entrega_finalizar_pedido)
    TextView textViewDataEntrega;

    @BindView(R.id.imageview_pedido_agendado_finalizar_pedido)
    ImageView imageViewPedidoAgendado;

    @BindView(R.id.layout_vasilhame_finalizar_pedido)
    View btnVasilhame;

    @BindView(R.id.tablayout_finalizar_pedido)
    TabLayout tabLayout;

    @BindView(R.id.layout_button_prosseguir_finalizar_pedido)
    LinearLayout layoutButtonFinalizar;

    @OnClick(R.id.layout_data_entrega_finalizar_pedido)
    void onClickDataEntrega() {
        presenter.showDialogAgendarPedido();
    }

    @OnClick(R.id.layout_button_prosseguir_finalizar_pedido)
    void onClickProsseguir() {
        presenter.prosseguir();
    }

    @OnClick(R.id.layout_vasilhame_finalizar_pedido)
    void onClickComodatarAG() {
        // The analytics event is logged before the presenter opens the container screen.
        AnalyticsEvents.logTelaPedido("FINALIZAR_PEDIDO_MAN");
        presenter.openActivityComodatarAG();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, or getSupportActionBar would not return this
        // toolbar's bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    int getLayoutView() {
        return R.layout.finalizar_pedido_activity;
    }

    @Override
    protected void getExtras(Bundle extras) {
        if (extras != null) {
            presenter.setCodigoCliente(extras.getInt(CODIGO_CLIENTE));
            presenter.setNomeCliente(extras.getString(NOME_CLIENTE));
            presenter.setOrder(extras.getParcelable(ORDER));
            presenter.setVendaPorTelefone(extras.getBoolean(VENDA_POR_TELEFONE));
            // When the bundle is null, none of the five values reach the presenter.
            presenter.setReverPedido(extras.getBoolean(REVER_PEDIDO));
        }
    }

    @Override
    FinalizarPedidoPresenter getPresenter() {
        // Unlike the returns screen, a new presenter is built on every call, together with the
        // support fragment manager it uses for the pages.
        return new FinalizarPedidoPresenter(this, getSupportFragmentManager());
    }

    @Override
    public void showButtonVasilhame(boolean show) {
        btnVasilhame.setVisibility(show ? View.VISIBLE: View.GONE);
    }

    @Override
    public void setTabLayoutMode(boolean isScrollable) {
        tabLayout.setTabMode(isScrollable ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
    }

    @Override
    public FragmentManager obterFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void callOnBackPressed() {
        onBackPressed();
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
        // The finish button stays disabled while loading, so prosseguir cannot run again until
        // hideLoading turns it back on.
        layoutButtonFinalizar.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
        layoutButtonFinalizar.setEnabled(true);
    }

    @Override
    public <T extends FragmentPagerAdapter> void setPagerAdapter(T adapter) {
        // The offscreen limit equals the page count, so all pages stay alive while swiping. With 3
        // pages, the limit is 3.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setToolbar(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setDataEntrega(String dataAgendamentoEntrega, boolean isPedidoAgendado) {
        textViewDataEntrega.setText(dataAgendamentoEntrega);
        // The date text is always updated. The scheduled icon shows only when isPedidoAgendado is
        // true.
        imageViewPedidoAgendado.setVisibility(isPedidoAgendado ? View.VISIBLE : View.GONE);
    }

    @Override
    public void applyList(List<SolicitacaoComodatoQuantidade> list) {
        // The list given by the comodato dialog is not read here. The presenter opens the
        // container screen again instead.
        presenter.openActivityComodatarAG();
    }

    @Override
    public void onBackPressed() {
        // A true result from the presenter's check keeps the activity open. Only false lets
        // super.onBackPressed close it.
        final boolean isValidado = presenter.validarSolicitacoesComodatoProduto();

        if (!isValidado) {
            super.onBackPressed();
        }
    }

    @Override
    public void changeLayout() {
        // Não faz nada.
    }

    @Override
    public FragmentActivity getActivity() {
        // Gives the view interface this activity as its FragmentActivity.
        return this;
    }

}
