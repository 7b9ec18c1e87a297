/*
 * Runs the order screen for one client as a Fragment. newInstance puts the client, route weekday,
 * current weekday, phone-sale, review, order code and off-route flag into arguments, and onCreate
 * copies them into the presenter. The presenter then fills the bound views through the
 * OrderFragmentView methods: points, goal percentages, animated progress bars and totals. Taps on
 * the toolbar menu, navigation drawer, two bottom buttons and ViewPager go to the presenter, most
 * after an analytics event. Results from started activities come back through onActivityResult,
 * which uses the request code to call the presenter or close the host activity.
 */
package br.com.tortara.vendas.migracao.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.OrderFragmentPresenter;
import br.com.tortara.vendas.migracao.shared.view.OrderFragmentView;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnOrderToolbarListener;
import br.com.tortara.vendas.utils.DiaSemana;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderFragmentViewImpl extends BaseFragment<OrderFragmentPresenter>
        implements OrderFragmentView, ViewPager.OnPageChangeListener {

    /**
     * Argument keys written by newInstance and read back in onCreate; REVER_PEDIDO and
     * CODIGO_PEDIDO are public, so other classes can use the same keys.
     */
    private static final String CODIGO_CLIENTE = "codigoCliente";
    private static final String NOME_CLIENTE = "nomeCliente";
    private static final String DIA_SEMANA_ROTA_SELECIONADA = "diaSemanaRotaSelecionada";
    private static final String DIA_SEMANA_ATUAL = "diaSemanaAtual";
    public static final String REVER_PEDIDO = "isReverPedido";
    public static final String CODIGO_PEDIDO = "codigoPedido";
    private static final String VENDA_POR_TELEFONE = "vendaPorTelefone";
    /**
     * Property name given to ObjectAnimator, which calls the ProgressBar's setProgress on each
     * animation frame.
     */
    private static final String ACTION_PROGRESS = "progress";
    private static final String FORA_ROTA = "foraRota";

    /**
     * Set only by newInstance, apart from the copy in the arguments; inibirItemMenu reads this
     * field, not the argument, to choose which menu items to hide.
     */
    private boolean isReverPedido;

    /**
     * Set only by newInstance; showDataAgendarPedido calls it with no null check, so it must be
     * present before the presenter shows a scheduling date.
     */
    private OnOrderToolbarListener listenerToolbar;

    /**
     * Comes from the host through newInstance, not from ButterKnife binding; when it is null,
     * setupToolbar shows the order timeout instead of a menu.
     */
    Toolbar toolbar;

    @BindView(R.id.viewpager_produtos_order_view)
    ViewPager viewPager;

    @BindView(R.id.tablayout_order_view)
    TabLayout tabLayout;

    @BindView(R.id.progressbar_pontos_dia_order_view)
    ProgressBar progressBarMetaDia;

    @BindView(R.id.textview_pontos_selecionado_order_view)
    TextView textViewPontuacaoSelecionados;

    @BindView(R.id.progressbar_perc_cerveja_order_view)
    ProgressBar progressBarMetaDiaCerveja;

    @BindView(R.id.progressbar_perc_nab_order_view)
    ProgressBar progressBarMetaDiaNab;

    @BindView(R.id.textview_perc_total_order_view)
    TextView textViewPercentualAdesaoMetaDia;

    @BindView(R.id.textview_perc_cerveja_order_view)
    TextView textViewPercentualAdesaoMetaDiaCerveja;

    @BindView(R.id.textview_perc_nab_order_view)
    TextView textViewPercentualAdesaoMetaDiaNab;

    @BindView(R.id.textview_pontos_total_meta_order_view)
    TextView textViewPontuacaoMetaDiaria;

    @BindView(R.id.textview_resumo_valor_total_order_view)
    TextView textViewValorTotalPedido;

    @BindView(R.id.textview_valor_desconto_aplicado_total_order_view)
    TextView textViewValorTotalDesconto;

    @BindView(R.id.btnResumo)
    TextView btnResumo;

    @BindView(R.id.btnNegativar)
    Button btnNegativar;

    @BindView(R.id.layout_resumo_total_desconto_order_view)
    ConstraintLayout constraintLayoutResumoDesconto;

    @BindView(R.id.loading_order_view)
    ProgressBar loading;

    @BindView(R.id.layout_progress_desconto_order_view)
    ConstraintLayout layoutProgessDesconto;

    /**
     * Values a Bundle can hold go into the arguments for onCreate to read. The toolbar and
     * listener are plain object references, so they are assigned to fields. isReverPedido is
     * stored in both places: the field drives menu hiding and the argument feeds the presenter.
     */
    public static OrderFragmentViewImpl newInstance(Toolbar toolbar, int codigoCliente, String nomeCliente,
                                                    DiaSemana diaSemanaRotaSelecionada, DiaSemana diaSemanaAtual,
                                                    boolean vendaPorTelefone, OnOrderToolbarListener listener,
                                                    boolean isReverPedido, int codigoPedido, boolean isForaRota) {
        Bundle args = new Bundle();
        args.putInt(CODIGO_CLIENTE, codigoCliente);
        args.putString(NOME_CLIENTE, nomeCliente);
        args.putSerializable(DIA_SEMANA_ROTA_SELECIONADA, diaSemanaRotaSelecionada);
        args.putSerializable(DIA_SEMANA_ATUAL, diaSemanaAtual);
        args.putBoolean(VENDA_POR_TELEFONE, vendaPorTelefone);
        args.putBoolean(REVER_PEDIDO, isReverPedido);
        args.putInt(CODIGO_PEDIDO, codigoPedido);
        args.putBoolean(FORA_ROTA, isForaRota);
        OrderFragmentViewImpl fragment = new OrderFragmentViewImpl();
        fragment.toolbar = toolbar;
        fragment.listenerToolbar = listener;
        fragment.isReverPedido = isReverPedido;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, no presenter setter is called here; each key read below matches a key
        // written by newInstance.
        if (getArguments() != null) {
            presenter.setCodigoCliente(getArguments().getInt(CODIGO_CLIENTE));
            presenter.setNomeCliente(getArguments().getString(NOME_CLIENTE));

            // Both weekdays were stored with putSerializable, so each must be cast back to
            // DiaSemana.
            DiaSemana diaSemana = (DiaSemana)
                    getArguments().getSerializable(DIA_SEMANA_ROTA_SELECIONADA);
            presenter.setDiaSemanaRotaSelecionada(diaSemana);

            diaSemana = (DiaSemana) getArguments().getSerializable(DIA_SEMANA_ATUAL);
            presenter.setDiaSemanaAtual(diaSemana);

            presenter.setVendaPorTelefone(getArguments().getBoolean(VENDA_POR_TELEFONE));
            presenter.setIsReverPedido(getArguments().getBoolean(REVER_PEDIDO));
            presenter.setCodigoPedido(getArguments().getInt(CODIGO_PEDIDO));
            presenter.setForaRota(getArguments().getBoolean(FORA_ROTA));
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // The toolbar is set up once the view is ready, not in onCreate, so the presenter can
        // already act on the view if it has to show the timeout.
        this.setupToolbar();
    }

    /**
     * In a second visit the negative button is relabelled, and onClickNegativarPdv then asks about
     * cancelling the order instead of starting a negativation.
     */
    private void setupSegundaVisita() {
        btnNegativar.setText("Cancelar");
    }

    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.inflateMenu(R.menu.main_menu_order_view);
            // Toolbar clicks use the same dispatch as the fragment options menu; returning false
            // marks the click as not consumed.
            toolbar.setOnMenuItemClickListener((MenuItem item) -> {
                onOptionsItemSelected(item);
                return false;
            });
            // Items are hidden right after inflating; onPrepareOptionsMenu applies the same rule
            // when the options menu is prepared.
            inibirItemMenu(toolbar.getMenu());
            setHasOptionsMenu(true);
        } else {
            presenter.exibirTimeoutPedido();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        inibirItemMenu(menu);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * The remove-product item starts hidden in both modes; only
     * showMenuItemRemoverProdutoReverPedido makes it visible. In review mode the monthly-goal item
     * is hidden as well. The menu passed in must contain both ids, because findItem's result is
     * used without a check.
     */
    private void inibirItemMenu(Menu menu) {
        if (isReverPedido) {
            menu.findItem(R.id.item_meta_mensal_order_view).setVisible(false);
            menu.findItem(R.id.item_remover_produto_order_view).setVisible(false);
        } else {
            menu.findItem(R.id.item_remover_produto_order_view).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids not listed are ignored; false is returned in every case.
        switch (item.getItemId()) {
            case R.id.item_adicionar_produto_order_view:
                presenter.openActivityNovoProduto(this);
                break;
            case R.id.item_meta_mensal_order_view:
                AnalyticsEvents.logTelaPedido("META_MENSAL");
                presenter.openActivityMetaMensal();
                break;
            case R.id.item_remover_produto_order_view:
                presenter.removerItensReverPedido();
                break;
        }
        return false;
    }

    @Override
    OrderFragmentPresenter getPresenter() {
        // Each call builds a new presenter bound to this view and to the fragment manager.
        return new OrderFragmentPresenter(this, getFragmentManager());
    }

    @Override
    public <A extends FragmentPagerAdapter> void setPagerAdapter(A adapter) {
        viewPager.setAdapter(adapter);
        // Adding this fragment as the page listener is what makes onPageSelected log swipes to the
        // combo page.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void updateProgressoMetaDia(int progresso) {
        // Animates from the bar's current value to the new one over 300 ms, slowing near the end.
        // For example, a bar at 40 given 75 moves 40 to 75 instead of jumping. The two methods
        // below do the same for the beer and NAB bars.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBarMetaDia, ACTION_PROGRESS,
                progressBarMetaDia.getProgress(), progresso);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    @Override
    public void updateProgressoMetaDiaCerveja(int progresso) {
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBarMetaDiaCerveja, ACTION_PROGRESS,
                progressBarMetaDiaCerveja.getProgress(), progresso);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    @Override
    public void updateProgressoMetaDiaNab(int progresso) {
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBarMetaDiaNab, ACTION_PROGRESS,
                progressBarMetaDiaNab.getProgress(), progresso);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    @Override
    public void setPontuacaoMetaDiaria(String pontuacaoFormatado) {
        // The text arrives already formatted by the presenter; this view and the setters below
        // only display it.
        textViewPontuacaoMetaDiaria.setText(pontuacaoFormatado);
    }

    @Override
    public void updatePontuacaoSelecionados(String pontuacaoSelecionadosFormatado) {
        textViewPontuacaoSelecionados.setText(pontuacaoSelecionadosFormatado);
    }

    @Override
    public void updatePercentualAdesaoMetaDia(String percentual) {
        textViewPercentualAdesaoMetaDia.setText(percentual);
    }

    @Override
    public void updatePercentualAdesaoMetaDiaCerveja(String percentual) {
        textViewPercentualAdesaoMetaDiaCerveja.setText(percentual);
    }

    @Override
    public void updatePercentualAdesaoMetaDiaNab(String percentual) {
        textViewPercentualAdesaoMetaDiaNab.setText(percentual);
    }

    @Override
    public void updateValorTotalPedido(String valor) {
        textViewValorTotalPedido.setText(valor);
    }

    @Override
    public void updateValorTotalDescontosPedido(String valor, boolean visible) {
        // GONE removes the discount block from the layout instead of leaving an empty space. The
        // text is still set when hidden, so it is current if the block is shown later.
        if (visible) {
            constraintLayoutResumoDesconto.setVisibility(View.VISIBLE);
        } else {
            constraintLayoutResumoDesconto.setVisibility(View.GONE);
        }

        textViewValorTotalDesconto.setText(valor);
    }

    @Override
    public void showDataAgendarPedido(String data) {
        listenerToolbar.onOrderToolbarSubtitleAgendar(data);
    }

    @Override
    public void showMenuItemRemoverProdutoReverPedido(boolean visible) {
        // Reads the toolbar menu directly, so the toolbar must be present and have
        // main_menu_order_view inflated, as done in setupToolbar.
        toolbar.getMenu().findItem(R.id.item_remover_produto_order_view).setVisible(visible);
    }

    @Override
    public void inibirBotaoNegativarReverPedido() {
        btnNegativar.setVisibility(View.GONE);
    }

    /**
     * Both action buttons stay disabled while loading, so the user cannot finalize or negativate
     * during the presenter's work; hideLoading enables them again.
     */
    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
        btnNegativar.setEnabled(false);
        btnResumo.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
        btnNegativar.setEnabled(true);
        btnResumo.setEnabled(true);

        // Checked after each load, because the presenter decides second-visit state only once data
        // is available.
        if (presenter.isSegundaVisita()) {
            setupSegundaVisita();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case NOVO_PRODUTO_REQUEST:
                // Produtos adicionados a partir da sugestao
                if (data != null && data.getExtras() != null) {
                    ArrayList<Produto> produtos = data.getParcelableArrayListExtra("produtosAdicionados");
                    presenter
                            .adicionarProdutosSugestao(produtos);
                }
                break;
            case DETALHES_PRODUTO_CODE:
                // Produto editado
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    Produto produto = data.getParcelableExtra("produto");
                    presenter.onOrderProdutoEditarBtnConfirmarClick(produto);
                }
                break;
            case REQUEST_CODE_NEGATIVAR_PDV:
                // Motivo da negativacao da visita
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null
                            && data.getExtras() != null) {
                        // The reason code is nested in a Bundle under "RESULT_ACTIVITY", not
                        // stored directly in the extras.
                        Bundle extras = data.getExtras().getBundle("RESULT_ACTIVITY");
                        int motivo = extras.getInt("MOTIVO");
                        presenter.confirmarNegativacaoVisitaPdv(motivo);
                    }
                }
                break;
            case REQUEST_CODE_FINALIZAR_PDV:
                // Any result other than OK leaves the screen open with no changes.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                Intent resultIntent = new Intent();
                // The flag is the same boolean used by the first branch below, so the caller gets
                // true only when the activity returns RESULT_OK.
                resultIntent.putExtra("resultCodeNovoPedido", presenter.isIniciarNovoPedidoAoConfirmarPedidoAtual());

                if (presenter.isIniciarNovoPedidoAoConfirmarPedidoAtual()) {
                    getActivity().setResult(Activity.RESULT_OK, resultIntent);
                } else if (!presenter.isPositivado()) {
                    // A finished but not positive visit starts the negativation flow instead of
                    // closing; its result returns to this method under REQUEST_CODE_NEGATIVAR_PDV.
                    // The false argument separates this path from the button path, which passes
                    // true.
                    presenter.acionarNegativacaoVisitaPdv(this, REQUEST_CODE_NEGATIVAR_PDV, false);
                    return;
                } else {
                    if (data != null) {
                        if (presenter.isTemDescontoPedido()) {
                            data.putExtra("resultCodeSaldoDesconto", true);
                        }
                    }

                    // The positive case returns RESULT_CANCELED with the incoming data, adding the
                    // discount flag only when data exists and the order has a discount.
                    getActivity().setResult(Activity.RESULT_CANCELED, data);
                }

                // Reached only from the new-order and positive branches, because the negativation
                // branch returns first.
                getActivity().finish();
                break;

            case PROCESSO_ADESAO_REQUEST:
                // Runs whatever the result code is, so prices are refreshed even if the adhesion
                // screen was just closed.
                presenter.atualizarPrecosProdutosAderidos();
                break;
        }
    }

    @OnClick(R.id.btnResumo)
    void onClickFinalizarPedido() {
        AnalyticsEvents.logTelaPedido("VISUALIZAR_RESUMO");

        // A bonus order that has motivators goes through informarBonificacaoMotivador instead of
        // going straight to finalizing.
        if (presenter.isPedidoDeBonificacao() && presenter.existeMotivadoresDeBonificao()) {
            presenter.informarBonificacaoMotivador(this);
            return;
        }
        presenter.finalizarPedido(this, null);
    }

    @OnClick(R.id.btnNegativar)
    public void onClickNegativarPdv() {
        AnalyticsEvents.logTelaPedido("NEGATIVAR");
        // On a second visit the button asks about cancelling; otherwise it starts negativation
        // with true, unlike the false used after finalizing.
        if (presenter.isSegundaVisita()) {
            presenter.exibirPerguntaCancelarPedido();
        } else presenter.acionarNegativacaoVisitaPdv(this, REQUEST_CODE_NEGATIVAR_PDV, true);
    }

    /**
     * Called by the host with its drawer, not as a listener override. It closes the drawer and
     * returns true for every item, including unknown ids. The info and price-adhesion items log no
     * event here; the comodato helpers log their own events.
     */
    public boolean onNavigationItemSelected(MenuItem item, DrawerLayout drawerLayout) {
        switch (item.getItemId()) {
            case R.id.nav_item_pedido_novo:
                AnalyticsEvents.logTelaPedido("NOVO_PEDIDO");
                novoPedido();
                break;
            case R.id.nav_item_pedido_sugestao:
                AnalyticsEvents.logTelaPedido("SEL_DES_SUGESTAO");
                selecionaDeselecionaSugestao();
                break;
            case R.id.nav_item_pedido_agendar:
                AnalyticsEvents.logTelaPedido("AGENDAR_PEDIDO");
                presenter.showDialogAgendarPedido();
                break;
            case R.id.nav_item_pedido_alterar_operacoes:
                AnalyticsEvents.logTelaPedido("ALTERAR_OPERACOES");
                exibirListaDeNaturezaOperacoes();
                break;
            case R.id.nav_item_pedido_pesquisa_aderido:
                presenter.iniciarPesquisaAdesaoPreco(this);
                break;
            case R.id.nav_item_pedido_pesquisa_execucao:
                AnalyticsEvents.logTelaPedido("PESQUISA_EXECUCAO");
                presenter.iniciarPesquisaExecucao(this);
                break;
            case R.id.nav_item_pedido_pesquisa_thomas:
                AnalyticsEvents.logTelaPedido("PESQUISA_THOMAS");
                abrirPesquisaThomas();
                break;
            case R.id.nav_item_pedido_pdv_historico:
                AnalyticsEvents.logTelaPedido("HISTORICO_DE_VENDAS");
                abrirHistorico();
                break;
            case R.id.nav_item_pedido_pdv_titulos:
                AnalyticsEvents.logTelaPedido("TITULOS_EM_ABERTO");
                abrirTitulos();
                break;
            case R.id.nav_item_pedido_pdv_info:
                abrirInfoPdv();
                break;
            case R.id.nav_item_pedido_devolucoes:
                AnalyticsEvents.logTelaPedido("DEVOLUCOES");
                abrirDevolucoes();
                break;
            case R.id.nav_item_pedido_consultar_comodatos:
                abrirConsultarComodatos();
                break;
            case R.id.nav_item_pedido_solicitar_comodatos:
                abrirSolicitarComodatos();
                break;
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Passed straight to the presenter; this fragment keeps no copy.
     */
    public void setPedidoExcecao(boolean isPedidoExcecao) {
        presenter.setPedidoExcecao(isPedidoExcecao);
    }

    private void abrirInfoPdv() {
        presenter.abrirInfoPdv(this);
    }

    public void novoPedido() {
        presenter.novoPedido();
    }

    private void abrirDevolucoes() {
        presenter.abrirDevolucoes(this);
    }

    private void abrirPesquisaThomas() {
        presenter.abrirPesquisaThomas(this);
    }

    private void abrirTitulos() {
        presenter.abrirTitulos(this);
    }

    private void abrirHistorico() {
        presenter.abrirHistorico(this);
    }

    private void selecionaDeselecionaSugestao() {
        presenter.selecionaDeselecionaSugestao();
    }

    private void exibirListaDeNaturezaOperacoes() {
        exibirListaDeNaturezasOperacoes(presenter.getListaNaturezasOperacao());
    }

    /**
     * Each dialog row is a nature's description, in list order, so the row index matches the list
     * index. If a nature's code equals the presenter's current code, the title names it. When
     * several match, the last one wins; when none match, the generic title stays. An empty list
     * shows a dialog with a title and no rows.
     */
    private void exibirListaDeNaturezasOperacoes(List<NaturezaOperacao> list) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        mBuilder.setTitle("Substituir a Natureza de Operação:");
        String[] listItems = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            NaturezaOperacao natureza = list.get(i);
            listItems[i] = String.valueOf(natureza.getDescricao());

            if (natureza.getCodigo()==presenter.getCodigoNaturezaOperacao()) {
                mBuilder.setTitle(String.format("Substituir a Natureza de Operação '%s':",
                        natureza.getDescricao()));
            }
        }

        mBuilder.setItems(listItems, (dialog, which) -> onSelecionarNaturezaOperacao(list, which));
        AlertDialog dialog = mBuilder.create();
        dialog.show();
    }

    private void onSelecionarNaturezaOperacao(List<NaturezaOperacao> list, int position) {
        NaturezaOperacao natureza = list.get(position);
        // The pager, tabs and discount progress layout are passed so the presenter can rebuild
        // them for the newly chosen nature.
        presenter.alterarNaturezaOperacao(viewPager, tabLayout, layoutProgessDesconto, natureza);
    }


    private void abrirConsultarComodatos() {
        AnalyticsEvents.logTelaPedido("CONSULTAR_COMODATOS");
        presenter.abrirConsultarComodatos(this);
    }

    private void abrirSolicitarComodatos() {
        AnalyticsEvents.logTelaPedido("SOLICITAR_COMODATO_GARRAFEIRA");
        presenter.abrirSolicitarComodatos(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only page index 1 counts as the combo page; selecting any other page logs nothing.
        boolean foiSwipeCombos = (position == 1);
        if (foiSwipeCombos) {
            AnalyticsEvents.logTelaPedido("COMBO");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public Fragment getFragment() {
        // Lets the presenter reach this screen as a Fragment through the view interface, for
        // example to start activities whose results return to onActivityResult.
        return this;
    }

    @Override
    int getLayoutId() {
        // The layout must contain every id named in the @BindView and @OnClick annotations above.
        return R.layout.fragment_order_view;
    }
}
