/*
 * Presenter behind the order screen: it builds an Order for one client, loads suggested products
 * and combos, hands them to a two-tab pager, and recalculates the header scores, adherence
 * percentages and totals after every add, edit or removal. The setters must run before
 * onViewReady, because onViewReady and the loading step copy codigoCliente, foraRota,
 * isReverPedido and the weekdays into the order and into rule queries. onViewReady creates the
 * order and starts AsyncDatabase with this object; execute builds the lists and fragments, and
 * postExecute then passes them to the view and starts GPS collection. finalizarPedido runs a fixed
 * chain of checks before it sends the order to the finalization screen. In rever-pedido mode,
 * separate lists hold the items checked for removal.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import br.com.tortara.vendas.IndexActivity;
import br.com.tortara.vendas.R;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.domain.BonificacaoMotivador;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.domain.PdvSaldoDesconto;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.SaldoDesconto;
import br.com.tortara.vendas.domain.TipoProdutoSaldoDesconto;
import br.com.tortara.vendas.domain.critica.CriticaPrecoMinimo;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.dao_impl.ProdutoDao;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.model.ClienteInadimplente;
import br.com.tortara.vendas.migracao.model.MetaMensalCliente;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.rules.ComboRules;
import br.com.tortara.vendas.migracao.rules.ControleVisitaRules;
import br.com.tortara.vendas.migracao.rules.MotivoNaoPositivacaoRules;
import br.com.tortara.vendas.migracao.rules.OrderRules;
import br.com.tortara.vendas.migracao.rules.SaldoDescontoRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.OrderComboEditarListener;
import br.com.tortara.vendas.migracao.shared.OrderProdutoEditarListener;
import br.com.tortara.vendas.migracao.shared.view.OrderFragmentView;
import br.com.tortara.vendas.migracao.shared.view.SugestaoProdutosFragmentView;
import br.com.tortara.vendas.migracao.view.ComodatarAtivoGiroViewImpl;
import br.com.tortara.vendas.migracao.view.ConsultarComodatosViewImpl;
import br.com.tortara.vendas.migracao.view.DetalhesProdutoViewImpl;
import br.com.tortara.vendas.migracao.view.DevolucoesViewImpl;
import br.com.tortara.vendas.migracao.view.FinalizarPedidoViewImpl;
import br.com.tortara.vendas.migracao.view.GpsColetarFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.HistoricoVendasViewImpl;
import br.com.tortara.vendas.migracao.view.IndicadorPontosMensalViewImpl;
import br.com.tortara.vendas.migracao.view.InformacoesPdvActivityViewImpl;
import br.com.tortara.vendas.migracao.view.MotivoNaoPositivacaoViewImpl;
import br.com.tortara.vendas.migracao.view.NovoProdutoViewImpl;
import br.com.tortara.vendas.migracao.view.OrderComboEditarFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.OrderProdutoDetalhesAcobFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.OrderProdutoEditarFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.PesquisaExecucaoViewImpl;
import br.com.tortara.vendas.migracao.view.PesquisaThomasListarPilaresViewImpl;
import br.com.tortara.vendas.migracao.view.ProcessoAdesaoTTCViewImpl;
import br.com.tortara.vendas.migracao.view.SugestaoCombosFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.SugestaoProdutosFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.TitulosEmAbertoViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.SugestaoPagerAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnOrderComboClickListener;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnOrderProdutoClickListener;
import br.com.tortara.vendas.utils.Aparelho;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.NumberUtils;

import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The presenter is also the listener passed to the suggestion fragments and to the edit dialogs,
 * so their product and combo callbacks come back into this object and update the same order.
 */
public class OrderFragmentPresenter
    extends FragmentBasePresenterImpl<OrderFragmentView, OrderRules>
    implements OnWorkDatabase, OnOrderProdutoClickListener, OrderProdutoEditarListener,
        OnOrderComboClickListener, OrderComboEditarListener {

  /**
   * Both fragments are created in execute, so they are null until loading finishes;
   * setInformacoesAdesao, adicionarProdutosSugestao and the price updates all reach the view
   * through them.
   */
  SugestaoProdutosFragmentViewImpl sugestaoProdutosFragment;
  SugestaoCombosFragmentViewImpl sugestaoCombosFragment;

  /**
   * Copied into the order in onViewReady and passed to every rule lookup, GPS collection and
   * screen launch for the client.
   */
  private int codigoCliente;
  private String nomeCliente;
  /**
   * Used for the suggestion query only when a new order is started; in rever-pedido mode the
   * weekday comes from the order date instead.
   */
  private DiaSemana diaSemanaRotaSelecionada;
  private DiaSemana diaSemanaAtual;
  private List<Fragment> fragments;
  /**
   * Holds the rule's suggestion even in rever-pedido mode, where the product tab shows
   * produtosReverPedido; selecionaDeselecionaSugestao and setInformacoesAdesao iterate this list.
   */
  private List<Produto> sugestaoProdutos;
  /**
   * Created only in the rever-pedido branch of execute and filled by the select and deselect
   * callbacks; together with combosSelecionadosReverPedido it decides whether the remove menu item
   * is visible.
   */
  private List<Produto> produtosSelecionadosReverPedido;
  private List<Produto> produtosReverPedido;
  private List<Combo> sugestaoCombos;
  private List<Combo> combosSelecionadosReverPedido;
  private List<Combo> combosReverPedido;
  private Order order;
  private VendasApplication vendasApplication;

  /**
   * Set to true when the user chooses to save the current order from novoPedido; exposed through
   * its getter and never reset in this class.
   */
  private boolean iniciarNovoPedidoAoConfirmarPedidoAtual = false;
  private boolean vendaPorTelefone;
  private boolean isReverPedido;
  private int codigoPedido;
  /**
   * Loaded in execute from ControleVisitaRules.existeVisita for the client.
   */
  private boolean segundaVisita = false;

  /**
   * Read only in onViewReady, so a later setForaRota call does not reach an order that already
   * exists.
   */
  private boolean foraRota;

  /**
   * Refreshed at the end of execute for both modes; when it is null, finalizarPedido skips the
   * defaulter block entirely, and validarClienteInadimplente may replace it with a fresh result.
   */
  private ClienteInadimplente clienteInadimplente;

  /**
   * Shared by every SugestaoPagerAdapter built here and by the GPS collection fragment used for
   * negativation.
   */
  private final FragmentManager fragmentManager;

  /**
   * Construtor padrão.
   *
   * @param view comunicação com a view.
   * @param fragmentManager gerenciador de fragmento
   */
  public OrderFragmentPresenter(OrderFragmentView view, FragmentManager fragmentManager) {
    // The new OrderRules becomes the object returned by getRule() for every query this presenter
    // makes.
    super(view, new OrderRules());
    this.fragmentManager = fragmentManager;
  }

  @Override
  public void onViewReady() {
    super.onViewReady();

    // The order exists only from this point on, so any method that reads order must not run before
    // onViewReady; isReverPedido has to be set already because the constructor receives it.
    this.order = new Order(isReverPedido);
    this.order.setCodigoCliente(codigoCliente);
    // Every order starts with operation code 1; execute loads the matching NaturezaOperacao, and
    // alterarNaturezaOperacao can replace it later.
    this.order.setCodigoNaturezaOperacao(1);
    this.order.setDataPedido(new Date());
    this.order.setForaRota(this.foraRota);

    if (isReverPedido) {
      view.inibirBotaoNegativarReverPedido();
    }

    // The loading indicator stays up until postExecute hides it, after the fragments have been
    // built.
    view.showLoading();
    new AsyncDatabase(this).execute();
  }

  @Override
  public void execute(Boolean... values) {
    vendasApplication = VendasApplication.getInstance();
    // Clears any location stored for a previous order, so only a fix accepted by iniciarColetaGps
    // for this order can be stored.
    vendasApplication.setLocationOrder(null);
    if (isReverPedido) {
      // The stored order code is set before getInformacoesReverPedido, which uses the order to
      // load that order's data; the suggestion query that follows takes its weekday from
      // order.getDataPedido() rather than from the selected route day.
      order.setCodigo((long) codigoPedido);
      getRule().getInformacoesReverPedido(order);
      sugestaoProdutos = getRule().buscarSugestaoProdutos(codigoCliente, DiaSemana.getByData(order.getDataPedido()), diaSemanaAtual);
      // In rever-pedido mode the combo tab shows combosReverPedido, so the combo suggestion stays
      // empty, and the two checked-for-removal lists start empty here.
      sugestaoCombos = new ArrayList<>();
      produtosReverPedido = getRule().getProdutosReverPedido(order);
      combosReverPedido = getRule().getCombosReverPedido(order);
      produtosSelecionadosReverPedido = new ArrayList<>();
      combosSelecionadosReverPedido = new ArrayList<>();
    } else {
      // In new-order mode the suggestion uses the selected route day and today's weekday, and
      // combos are searched by the order date set in onViewReady.
      sugestaoProdutos = getRule().buscarSugestaoProdutos(codigoCliente, diaSemanaRotaSelecionada, diaSemanaAtual);
      sugestaoCombos = getRule().buscarSugestaoCombos(codigoCliente, order.getDataPedido());
      clienteInadimplente = getRule().validarClienteInadimplente(order);
    }
    // The operation is loaded from the order's current code so that isVenda, isPedidoDeBonificacao
    // and the fragment's price mode have a value from the first screen on.
    order.setNaturezaOperacao(getRule().getNaturezasOperacao(order.getCodigoNaturezaOperacao()));
    order.getProdutosSugestao().addAll(sugestaoProdutos);
    order.getCombosSugestao().addAll(sugestaoCombos);
    // Scores are computed only after both suggestion lists have been appended to the order,
    // because preencherPontuacaoProdutosSugestao reads them from the order.
    order.preencherPontuacaoProdutosSugestao();

    // The product tab receives the stored items in rever-pedido mode and the suggestion otherwise,
    // with this presenter as its click listener and isVenda deciding how prices are shown.
    sugestaoProdutosFragment = SugestaoProdutosFragmentViewImpl.newInstance(order.getCodigo().intValue(),
            codigoCliente,
            isReverPedido ? produtosReverPedido : sugestaoProdutos,
            this,
            this.isReverPedido,
            order.isVenda());

    sugestaoCombosFragment = SugestaoCombosFragmentViewImpl.newInstance(this.isReverPedido ? combosReverPedido : sugestaoCombos, this, this.isReverPedido);

    // Index 0 is the product tab and index 1 the combo tab; alterarNaturezaOperacao reuses this
    // list to restore both tabs after a non-sale operation.
    fragments = Arrays.asList(sugestaoProdutosFragment, sugestaoCombosFragment);

    segundaVisita = new ControleVisitaRules().existeVisita(codigoCliente);

    // Runs in both modes and overwrites the value from the new-order branch, so rever-pedido
    // orders also get a defaulter status here.
    clienteInadimplente = getRule().validarClienteInadimplente(order);
  }

  @Override
  public void postExecute(final boolean status) {
    view.hideLoading();

    // The pager is built here rather than in onViewReady because the fragment list only exists
    // after execute.
    this.view.setPagerAdapter(new SugestaoPagerAdapter(fragmentManager, fragments));
    view.setPontuacaoMetaDiaria(order.getPontuacaoMetaDiaria().toString());

    // Rever-pedido mode marks the stored items as selected and warns about comodato requests; a
    // new order instead shows any blocked-order message for a defaulting client.
    if (this.isReverPedido) {
      this.atualizarSelecaoItensReverPedidos();

      this.verificarSolicitacoesComodatosNoPedido();
    } else {
      this.notificarClienteInadimplente();
    }

    this.iniciarColetaGps();
  }

  /**
   * Skips collection for phone sales, and starts it only for a client with non-zero latitude and
   * longitude. The session client is used first and reloaded from ClienteRules when either
   * coordinate is zero. A fix is stored only if its accuracy is at most 80 and it lies within 100
   * of the client's point. For example, accuracy 50 with distance 120 is dropped, while accuracy
   * 30 with distance 60 is stored.
   */
  public void iniciarColetaGps() {

    if (!vendaPorTelefone) {
      Cliente cliente = Session.getCliente();
      if (cliente != null && (cliente.getLongitude() == 0 || cliente.getLatitude() == 0)) {
        cliente = new ClienteRules().carregarCliente(codigoCliente);
      }

      if (cliente != null && cliente.getLongitude() != 0 && cliente.getLatitude() != 0) {
        // Stops any running collection before a new fused request, so callbacks from an earlier
        // request do not overlap with this one.
        vendasApplication.finalizeGps();

        // Copied into a final local because the lambda below needs an effectively final reference,
        // and cliente may have been reassigned above.
        final Cliente clienteGps = cliente;

        vendasApplication.getLocationByFuse(location -> {
          // A null fix returns without storing anything, which leaves the location cleared in
          // execute in place.
          if (location != null) {
            br.com.tortara.vendas.utils.Log.i(
                    IndexActivity.class.getSimpleName(),
                    location.getLatitude() + " " + location.getLongitude());
          } else {
            return;
          }

          br.com.tortara.vendas.utils.Log.i(
                  IndexActivity.class.getSimpleName(),
                  "precisao aferida" + String.valueOf(location.getAccuracy()));

          // Localização com precisão pior que 80 metros é descartada.
          if (location.getAccuracy() > 80) {
            return;
          }

          // Distance between the client's stored point and the fix, requested with the "MT" unit
          // argument and compared with the 100-metre limit below.
          double distanciaEntrePonto = vendasApplication.getDistancia(
                  clienteGps.getLatitude(),
                  clienteGps.getLongitude(),
                  location.getLatitude(),
                  location.getLongitude(),
                  "MT");

          br.com.tortara.vendas.utils.Log.i(
                  IndexActivity.class.getSimpleName(),
                  "distancia aferida x distancia pdv" + String.valueOf(distanciaEntrePonto));

          // Nao e permitido distancia da localização superior a 100 metros,
          // pois a localização é diferente da localização do pdv.
          if (distanciaEntrePonto > 100) {
            return;
          }
          // The only path that stores a location for the order; GPS is stopped right after, so
          // later fixes cannot overwrite it.
          vendasApplication.setLocationOrder(location);
          vendasApplication.finalizeGps();
        }).requiredLocation();
      }
    }
  }

  /**
   * These setters only store values; they must be called before onViewReady, because onViewReady
   * and execute read them to build the order and run the suggestion queries.
   */
  public void setCodigoCliente(int codigoCliente) {
    this.codigoCliente = codigoCliente;
  }

  public void setNomeCliente(String nomeCliente) {
    this.nomeCliente = nomeCliente;
  }

  public void setDiaSemanaRotaSelecionada(DiaSemana diaSemanaRotaSelecionada) {
    this.diaSemanaRotaSelecionada = diaSemanaRotaSelecionada;
  }

  public void setDiaSemanaAtual(DiaSemana diaSemanaAtual) {
    this.diaSemanaAtual = diaSemanaAtual;
  }

  public void setVendaPorTelefone(boolean vendaPorTelefone) {
    this.vendaPorTelefone = vendaPorTelefone;
  }

  /**
   * Chooses between a new order and rever-pedido mode; onViewReady, execute, postExecute and
   * several callbacks branch on this flag.
   */
  public void setIsReverPedido(boolean isReverPedido) {
    this.isReverPedido = isReverPedido;
  }

  public void setForaRota(boolean foraRota) {
    this.foraRota = foraRota;
  }

  public void setCodigoPedido(int codigoPedido) {
    this.codigoPedido = codigoPedido;
  }

  public boolean isIniciarNovoPedidoAoConfirmarPedidoAtual() {
    return iniciarNovoPedidoAoConfirmarPedidoAtual;
  }

  /**
   * Null-checks both the order and its discount total, so it returns false before onViewReady and
   * whenever no positive discount has been applied.
   */
  public boolean isTemDescontoPedido() {
    return order != null && order.getValorDescontoAplicadoTotal() != null && order.getValorDescontoAplicadoTotal().doubleValue() > 0;
  }

  /**
   * Abre activity com as informações atualizadas da meta mensal.
   */
  public void openActivityMetaMensal() {
    // The monthly target is computed with the products currently selected, so the indicator screen
    // reflects the order still being edited; the result goes into the intent under the "data" key.
    MetaMensalCliente dados = getRule().calcularMetaMensal(codigoCliente, diaSemanaRotaSelecionada, diaSemanaAtual, order.getProdutosSelecionados());

    Bundle bundle = new Bundle();
    bundle.putSerializable("data", dados);

    Intent intent = new Intent(view.getActivity(), IndicadorPontosMensalViewImpl.class);
    intent.putExtras(bundle);
    view.getActivity().startActivity(intent);
  }

  /**
   * Seleciona ou dessecionar a lista de sugestão conforme a seleção atual da lista de produtos de sugestão.
   */
  public void selecionaDeselecionaSugestao() {
    // Se algum produto sugerido já estiver selecionado, "selecionarTodos" será false e a sugestão é desmarcada;
    // caso contrário, será true e todos os produtos sugeridos são marcados.
    boolean selecionarTodos = true; // se deve marcar a sugestão como um todo.
    for (Produto produto : order.getProdutosSelecionados()) {
      if (produto.isSugerido() && produto.isSelecionado()) {
        selecionarTodos = false;
        break;
      }
    }

    // Seleciona ou dessecionar os produtos sugeridos de acordo com o "selecionarTodos" calculado anteriomente.
    for (Produto produto : sugestaoProdutos) {
      // Only products flagged as suggested change; other entries in sugestaoProdutos keep their
      // selection. Each add or removal recalculates the whole header, so the work grows with the
      // suggestion size.
      if (produto.isSugerido()) {
        produto.setSelecionado(selecionarTodos);
        if (selecionarTodos) {
          // Targets are refreshed before the product is added, and onOrderProdutoAdicionado also
          // fills the suggested quantity when none was entered, so a product selected in bulk
          // enters the cart with a quantity.
          produto.atualizarMetasRealizadas();
          this.onOrderProdutoAdicionado(produto);
        } else {
          this.onOrderProdutoRemovido(produto);
        }
      }
    }
  }

  /**
   * Atualiza seleção dos itens apresentados no rever pedido.
   */
  private void atualizarSelecaoItensReverPedidos() {
    // Replaces the suggestion lists that execute appended to the order with the stored
    // rever-pedido lists, then adds each stored product as selected and loads combo products only
    // where they are missing.
    order.setProdutosSugestao(produtosReverPedido);
    order.setCombosSugestao(combosReverPedido);

    for (Produto produto : order.getProdutosSugestao()) {
      this.onOrderProdutoAdicionado(produto);
    }
    for (Combo combo : order.getCombosSugestao()) {
      this.carregarProdutosCombo(codigoCliente, combo);
    }

    if (this.isReverPedido) {
      // Called only from postExecute's rever-pedido branch; it updates the stored combos from the
      // products of this order code before the total is shown.
      getRule().atualizarCombosComProdutosDoPedido(order.getCodigo(), order.getCombosSugestao());
    }

    this.setInformacaoValorTotalPedido();
  }

  private void verificarSolicitacoesComodatosNoPedido() {

    // Only checked when the comodato2 configuration is on; it warns that this stored order already
    // has comodato requests for its products.
    if (Session.getConfiguracaoSistema().isProjetoComodato2()) {

      boolean existeSolicitacoesComodato = getRule().existeSolicitacoesComodatoProdutoNoPedido(order.getCodigo().intValue());
      if (existeSolicitacoesComodato) {
        showMessageDialog(
                R.string.atencao,
                view.getActivity().getResources().getString(R.string.solicitacoes_comodato_rever_pedido));
      }
    }
  }

  /**
   * The suggestion list is sent as a parcelable ArrayList, so the cast requires the order's list
   * to be an ArrayList at runtime; non-sale operations ask the new-product screen for full prices.
   */
  public void openActivityNovoProduto(Fragment fragment) {
    Bundle bundle = new Bundle();
    bundle.putInt("codigoCliente", codigoCliente);
    bundle.putSerializable("diaSemanaRotaSelecionada", diaSemanaRotaSelecionada);
    bundle.putParcelableArrayList("listaProdutosSugestao", (ArrayList<Produto>) order.getProdutosSugestao());
    bundle.putBoolean("isFixarPrecoCheio", !order.isVenda());
    Intent intent = new Intent(fragment.getContext(), NovoProdutoViewImpl.class);
    intent.putExtras(bundle);

    // Started from the fragment, so the result comes back to that fragment under
    // NOVO_PRODUTO_REQUEST.
    fragment.startActivityForResult(intent, OrderFragmentView.NOVO_PRODUTO_REQUEST);
  }

  /**
   * Adiciona os produtos para sugestao.
   *
   * @param produtos lista de produtos para sugestão.
   */
  public void adicionarProdutosSugestao(final List<Produto> produtos) {
    // Null and empty input both return before touching the fragment or the totals.
    if (produtos == null) {
      return;
    }

    if (produtos.isEmpty()) {
      return;
    }

    sugestaoProdutosFragment.adicionarProdutoSugestao(produtos);

    // Each incoming product becomes selected and replaces the first suggestion entry with the same
    // code, then it is appended. For example, suggestion [A, B] and an incoming B' with B's code
    // gives [A, B'], with B' selected.
    for (Produto produto : produtos) {
      order.adicionarProdutoSelecionado(produto);
      for (Produto p : order.getProdutosSugestao()) {
        if (p.getCodigo() == produto.getCodigo()) {
          order.getProdutosSugestao().remove(p);
          break;
        }
      }
      order.getProdutosSugestao().add(produto);
    }
    // Header and total are recalculated once, after the whole batch.
    setInformacoesAdesao();
    setInformacaoValorTotalPedido();
  }

  public void removerItensReverPedido() {
    // Nothing happens when no product or combo is checked; otherwise the dialog title and message
    // are singular when exactly one item is checked, and plural for two or more.
    if (produtosSelecionadosReverPedido.isEmpty() && combosSelecionadosReverPedido.isEmpty()) {
      return;
    }

    String titulo;
    String mensagem;

    if ((produtosSelecionadosReverPedido.size() + combosSelecionadosReverPedido.size()) == 1) {
      titulo = view.getFragment().getResources().getString(R.string.titulo_remover_item_rever_pedido);
      mensagem = view.getFragment().getResources().getString(R.string.remover_item_rever_pedido);
    } else {
      titulo = view.getFragment().getResources().getString(R.string.titulo_remover_itens_rever_pedido);
      mensagem = view.getFragment().getResources().getString(R.string.remover_itens_rever_pedido);
    }

    showMessageDialog(
      titulo,
      mensagem,
      R.string.dialog_button_yes,
      (dialog, which) -> {
        // This local list has the same name as the field and hides it, so the field
        // sugestaoProdutos is not changed here; the list starts as a copy of the selected
        // products, and checked ones are taken out of it.
        List<Produto> sugestaoProdutos = new ArrayList<>(order.getProdutosSelecionados());
        for (Produto produto : order.getProdutosSelecionados()) {
          boolean existeProdutos = false;
          // Each matched entry is removed from the checked list, so after confirmation the checked
          // lists hold only items that were not found in the order. For example, selected [A, B,
          // C] with B checked becomes [A, C], and the menu item is hidden.
          for (Produto c : produtosSelecionadosReverPedido) {
            if (c.getCodigo() == produto.getCodigo()) {
              existeProdutos = produtosSelecionadosReverPedido.remove(c);
              break;
            }
          }
          if (existeProdutos) {
            sugestaoProdutos.remove(produto);
            // A removed product also loses its comodato request for this order when comodato2 is
            // on.
            excluirSolicitacaoComodatoProdutoReverPedido(produto);
          }
        }

        // Combos start from combosReverPedido and drop those that are both added to the order and
        // checked; the result replaces the order's combo suggestion.
        List<Combo> combosSugestaoPedido = new ArrayList<>(combosReverPedido);
        for (Combo combo : order.getCombosAdicionados()) {
          boolean existeCombos = false;
          for (Combo c : combosSelecionadosReverPedido) {
            if (c.getCodigo() == combo.getCodigo()) {
              existeCombos = combosSelecionadosReverPedido.remove(c);
              break;
            }
          }
          if (existeCombos) {
            combosSugestaoPedido.remove(combo);
          }
        }

        // The same filtered list becomes both the suggestion and the selection, so in this mode
        // the product tab shows exactly what stays in the order.
        order.setProdutosSugestao(sugestaoProdutos);
        order.setProdutosSelecionados(sugestaoProdutos);
        order.setCombosSugestao(combosSugestaoPedido);

        setInformacoesAdesao();
        setInformacaoValorTotalPedido();
        view.showMenuItemRemoverProdutoReverPedido(!(produtosSelecionadosReverPedido.isEmpty() && combosSelecionadosReverPedido.isEmpty()) ? true : false);

        sugestaoProdutosFragment.updateAdapterReverPedido(order.getProdutosSugestao());
        sugestaoCombosFragment.updateAdapterReverPedido(order.getCombosSugestao());
      },
      R.string.dialog_button_no,
      null
    );
  }

  /* START ORDER PRODUTOS */

  @Override
  public void onOrderProdutoEditarAcionar(Produto produto) {
    // Opens the edit dialog with this presenter as its listener; a confirm comes back through
    // onOrderProdutoEditarBtnConfirmarClick, and the fixed-price flag follows the current
    // operation.
    OrderProdutoEditarFragmentViewImpl orderProdutoEditarDialogFragment = OrderProdutoEditarFragmentViewImpl
        .newInstance(order.getCodigo().intValue(), codigoCliente, produto, this, isFixarPrecoCheio());

    orderProdutoEditarDialogFragment.exibirComTratamentoParaMultiplosClicks(view.getActivity().getSupportFragmentManager(), "order_produto_editar_fragment");
  }

  /**
   * Quando o pedido não é de venda (cortesia, troca mercadoria...) o preço cheio é fixado.
   *
   * @return fixar esse preço?
   */
  private boolean isFixarPrecoCheio() {
    return !order.isVenda();
  }

  @Override
  public void onOrderProdutoAdicionado(Produto produto) {
    // A product with no quantity entered takes its suggested quantity, and its targets are
    // refreshed, so a simple tick adds the suggested amount.
    if (!produto.existeQuantidadeInformada()) {
      produto.setQuantidade(produto.getQuantidadeSugerida());
      produto.atualizarMetasRealizadas();
    }
    // contains prevents the same object being added twice when selection callbacks repeat.
    if (!order.getProdutosSelecionados().contains(produto)) {
      order.adicionarProdutoSelecionado(produto);
    }

    setInformacoesAdesao();
    setInformacaoValorTotalPedido();
  }

  @Override
  public void onOrderProdutoRemovido(Produto produto) {
    // Matches by code rather than by object, so a copy of a cart product removes the cart entry;
    // only the first match is removed.
    for (Produto p : order.getProdutosSelecionados()) {
      if (p.getCodigo() == produto.getCodigo()) {
        order.removerProdutoSelecionado(p);
        break;
      }
    }

    setInformacoesAdesao();
    setInformacaoValorTotalPedido();
  }

  /**
   * Any suggestion without an entered quantity is unticked first, so a product cleared to zero
   * does not stay shown as selected.
   */
  private void setInformacoesAdesao() {
    for (Produto produto : sugestaoProdutos) {
      if (!produto.existeQuantidadeInformada()) {
        produto.setSelecionado(false);
      }
    }

    // atualizar informacoes de adesao no cabeçalho da tela
    // pontuacao, meta de dia ...
    order.preencherPontuacaoProdutosSelecionados();
    // The scores are recalculated from the selected products before they are read. The percentage
    // is shown as "(" + value + "%)", so 45 becomes "(45%)", while the progress bars take
    // intValue, which drops any fraction: 45.7 fills to 45.
    view.updatePontuacaoSelecionados(order.getPontuacaoMetaDiariaSelecionada().toString());
    view.updatePercentualAdesaoMetaDia(("(".concat(order.getPorcentagemMetaDiaria().toString()).concat("%)")));
    view.updateProgressoMetaDia(order.getPorcentagemMetaDiaria().intValue());

    view.updatePercentualAdesaoMetaDiaCerveja(order.getPorcentagemCervejaSelecionada().toString().concat("%"));
    view.updateProgressoMetaDiaCerveja(order.getPorcentagemCervejaSelecionada().intValue());

    view.updatePercentualAdesaoMetaDiaNab(order.getPorcentagemNabSelecionado().toString().concat("%"));
    view.updateProgressoMetaDiaNab(order.getPorcentagemNabSelecionado().intValue());

    sugestaoProdutosFragment.updateAdapter();
  }

  /**
   * All four fill steps must run before the getters below are read, or the view would show totals
   * from before the change.
   */
  private void setInformacaoValorTotalPedido() {
    // atualizar valor total do pedido
    order.preencherValorTotalPedido();
    order.preencherValorTotalPedidoVasilhames();
    order.preencherValorTotalPedidoComboPrazo();
    order.preencherValorTotalDesconto();

    // In rever-pedido mode the shown total is products plus containers. New orders overwrite it
    // right after with products plus combo-term value. For example, products 100, containers 12
    // and combo term 5 show 112.00 in rever-pedido mode and 105.00 otherwise.
    view.updateValorTotalPedido("R$ "
            .concat(NumberUtils.formataDecimal(
                order.getValorTotalPedido().add(order.getValorTotalPedidoVasilhames()), 2)));

    if(!isReverPedido) {
      view.updateValorTotalPedido("R$ "
              .concat(NumberUtils.formataDecimal(
                      order.getValorTotalPedido().add(order.getValorTotalPedidoComboPrazo()), 2)));
    }

    // The second argument is true only when the discount total exists and is positive, so the
    // discount field can be hidden when no discount applies.
    view.updateValorTotalDescontosPedido("R$ "
        .concat(NumberUtils.formataDecimal(order.getValorDescontoAplicadoTotal(), 2)),
        order.getValorDescontoAplicadoTotal() != null && order.getValorDescontoAplicadoTotal().doubleValue() > 0);
  }

  @Override
  public void onOrderProdutoEditarBtnDetalhesClick(Produto produto) {
    // Started from the fragment so the result returns under DETALHES_PRODUTO_CODE, with the
    // fixed-price flag matching the current operation.
    final Fragment fragment = view.getFragment();
    final Intent intent = new Intent(fragment.getContext(), DetalhesProdutoViewImpl.class);
    intent.putExtra("codigoCliente", codigoCliente);
    intent.putExtra("produto", produto);
    intent.putExtra("isFixarPrecoCheio", isFixarPrecoCheio());

    fragment.startActivityForResult(intent, OrderFragmentView.DETALHES_PRODUTO_CODE);
  }

  @Override
  public void onOrderProdutoDetalhesAcob(final Produto produto) {
    // Opens the price-detail dialog for the product with the order's client code, using the same
    // multiple-click handling as the other dialogs.
    OrderProdutoDetalhesAcobFragmentViewImpl dialogFragment = OrderProdutoDetalhesAcobFragmentViewImpl
            .newInstance(order.getCodigoCliente(), produto);

    dialogFragment.exibirComTratamentoParaMultiplosClicks(view.getActivity().getSupportFragmentManager(),
            "OrderProdutoDetalhesAcobFragmentViewImpl");
  }

  @Override
  public void onOrderProdutoSelecionadoReverPedido(Produto produto) {
    // A product is added once; the menu item is visible whenever at least one product or combo is
    // checked.
    if (!produtosSelecionadosReverPedido.contains(produto)) {
      produtosSelecionadosReverPedido.add(produto);
    }
    view.showMenuItemRemoverProdutoReverPedido(!(produtosSelecionadosReverPedido.isEmpty() && combosSelecionadosReverPedido.isEmpty()) ? true : false);
  }

  @Override
  public void onOrderProdutoDesselecionadoReverPedido(Produto produto) {
    // Removes the first checked entry with the same code, so a different object for the same
    // product still unchecks it.
    for (Produto p : produtosSelecionadosReverPedido) {
      if (p.getCodigo() == produto.getCodigo()) {
        produtosSelecionadosReverPedido.remove(p);
        break;
      }
    }
    view.showMenuItemRemoverProdutoReverPedido(!(produtosSelecionadosReverPedido.isEmpty() && combosSelecionadosReverPedido.isEmpty()) ? true : false);
  }

  @Override
  public void onOrderProdutoEditarBtnConfirmarClick(Produto produto) {
    // procurar produto no carrinho para atualizar quantidades
    for (Produto p : order.getProdutosSelecionados()) {
      if (p.getCodigo() == produto.getCodigo()) {
        p.setTipoProduto(produto.getTipoProduto());
        p.transferirQuantidadesPrecos(produto);
        produto = p;
      }
    }
    // The product is always removed and re-added only if either quantity is positive, so editing
    // both to zero drops it from the cart. For example, quantity 0 with loose quantity 3 keeps it.
    order.removerProdutoSelecionado(produto);

    sugestaoProdutosFragment.produtoConfirmarEdicao(produto);

    if ((produto.getQuantidade() > 0) || (produto.getQuantidadeAvulsa() > 0)) {
      order.adicionarProdutoSelecionado(produto);
    }

    setInformacoesAdesao();
    setInformacaoValorTotalPedido();

    // Every confirmed edit in rever-pedido mode with comodato2 on deletes the product's comodato
    // request for this order.
    excluirSolicitacaoComodatoProdutoReverPedido(produto);
  }

  /**
   * Envia o pedido para outra activity adicionada ao stack para finalizar o pedido atual.
   */
  public void finalizarPedido(final Fragment fragmentAtual, final BonificacaoMotivador bonificacaoMotivador) {
    // The checks run in a fixed order and the first one that fails shows its message and stops.
    // The order is rever-pedido zero total, empty cart, invalid prices, bonus motivator and
    // balance, discount balance, defaulter block, and finally combo and price validity against the
    // scheduled date.
    if (naoExisteProdutoSelecionadoReverPedido()) {
      return;
    }
    if (naoExisteProdutoSelecionado()) {
      return;
    }
    if (existeProdutoComPrecoInvalido()) {
      return;
    }
    //Validação de bonificação
    if (isPedidoDeBonificacao() && existeMotivadoresDeBonificao()) {
      // Without a motivator the picker is shown, and its callback calls finalizarPedido again with
      // the chosen motivator, so every check before this one runs again.
      if (bonificacaoMotivador == null) {
        informarBonificacaoMotivador(fragmentAtual);
        return;
      }

      order.setCodigoBonificacaoMotivador(bonificacaoMotivador.getCodigoMotivador());
      order.setCodigoAssociacao(bonificacaoMotivador.getCodigoAssociacao());

      if (sugestaoProdutosFragment.naoExisteSaldoSuficienteParaBonificar(this.order, bonificacaoMotivador)) {
        return;
      }
    }
    if (order.getValorDescontoAplicadoTotal() != null
            && order.getValorDescontoAplicadoTotal().compareTo(BigDecimal.ZERO) != 0) {
      // Discounts are summed per product type as descontoInteligenteSemAdf times quantity. For
      // example, two products of one type with 0.50 × 10 and 0.25 × 4 give 6.00 for that type, and
      // loose quantity is not included.
      List<SaldoDesconto> listaSaldoDesconto = new ArrayList<>();
      for (Produto produto : order.getProdutosSelecionados()) {
        if (produto.getDescontoInteligenteSemAdf() != null
                && produto.getDescontoInteligenteSemAdf().compareTo(BigDecimal.ZERO) != 0) {
          if (produto.getTipoProduto() == null) {
            // When a selected product has no type, it is loaded from ProdutoDao, because the
            // grouping below needs a type code and description.
            produto.setTipoProduto(new ProdutoDao().carregar(produto.getCodigo(), true).getTipoProduto());
          }
          SaldoDesconto saldoDesconto = null;
          for (SaldoDesconto sd : listaSaldoDesconto) {
            if (sd.getCodigoTipoProduto() == produto.getTipoProduto().getCodigo()) {
              saldoDesconto = sd;
              break;
            }
          }
          if (saldoDesconto == null) {
            saldoDesconto = new SaldoDesconto(produto.getTipoProduto().getCodigo(),
                    produto.getDescontoInteligenteSemAdf().multiply(BigDecimal.valueOf(produto.getQuantidade())));
            saldoDesconto.setDescricaoTipoProduto(produto.getTipoProduto().getDescricao());
            listaSaldoDesconto.add(saldoDesconto);
          } else {
            saldoDesconto.setSaldoDesconto(saldoDesconto.getSaldoDesconto()
                    .add(produto.getDescontoInteligenteSemAdf().multiply(BigDecimal.valueOf(produto.getQuantidade()))));
          }
        }
      }

      // Verifica se o saldo dos descontos está disponivel em gpro
      for (SaldoDesconto saldoDesconto : listaSaldoDesconto) {
        TipoProdutoSaldoDesconto<PdvSaldoDesconto> tipoProdutoSaldoDesconto =
                new SaldoDescontoRules().retornaSaldoDesconto(saldoDesconto.getCodigoTipoProduto(),
                        order.getCodigo().intValue());
        // A null balance is shown as zero available and blocks the order, and so does a balance
        // smaller than the summed discount; for example, a balance of 5.00 against 6.00 applied
        // stops here.
        if (tipoProdutoSaldoDesconto == null) {
          showMessageDialog(
                  R.string.sem_saldo,
                  saldoDesconto.getDescricaoTipoProduto()
                          .concat("\nDesconto Aplicado: R$ ")
                          .concat(NumberUtils.formataDecimal(saldoDesconto.getSaldoDesconto(), 2))
                          .concat("\nSaldo Disponivel GPRO: R$ ")
                          .concat(NumberUtils.formataDecimal(0d, 2))
          );
          return;
        } else if (tipoProdutoSaldoDesconto.getSaldoFinal().compareTo(saldoDesconto.getSaldoDesconto()) < 0) {
          showMessageDialog(
                  R.string.sem_saldo,
                  tipoProdutoSaldoDesconto.getDescricao()
                          .concat("\nDesconto Aplicado: R$ ")
                          .concat(NumberUtils.formataDecimal(saldoDesconto.getSaldoDesconto(), 2))
                          .concat("\nSaldo Disponivel GPRO: R$ ")
                          .concat(NumberUtils.formataDecimal(tipoProdutoSaldoDesconto.getSaldoFinal(), 2))
          );
          return;
        }
      }
    }
    // se existe cliente inadimplente deverá exibir e validar o bloqueio do pedido
    if (clienteInadimplente != null) {

      // Validação do PDV para pedido exceção
      if (!this.order.isPedidoExcecao()) {
        if (validarClienteInadimplente()) {
          return;
        }
      } else {
        if (!Session.getConfiguracaoSistema().getParametrosGerais().isPedidoExcecaoLimite()) {
          if (validarClienteInadimplente()) {
            return;
          }
        }
      }
    }

    // With &&, vigenciaAcob runs only when the combos are valid, so at most one of the two
    // validity dialogs appears per attempt.
    if (vigenciaCombo() && vigenciaAcob()) {
      if (order != null && !order.getOrderItems().isEmpty()) {
        Bundle bundle = new Bundle();
        bundle.putInt("codigoCliente", codigoCliente);
        bundle.putString("nomeCliente", nomeCliente);
        bundle.putBoolean("vendaPorTelefone", vendaPorTelefone);
        // The whole order goes to the finalization screen as a Parcelable, and the result returns
        // to the calling fragment under REQUEST_CODE_FINALIZAR_PDV.
        bundle.putParcelable("order", order);
        bundle.putBoolean("isReverPedido", isReverPedido);

        Intent intent = new Intent(fragmentAtual.getContext(), FinalizarPedidoViewImpl.class);
        intent.putExtras(bundle);
        fragmentAtual.startActivityForResult(intent, OrderFragmentView.REQUEST_CODE_FINALIZAR_PDV);
      }
    }
  }

  private boolean naoExisteProdutoSelecionadoReverPedido() {
    // Only rever-pedido mode is checked here, and only by a zero total; removing every stored item
    // leads to this message instead of an empty order being sent.
    if (this.isReverPedido && this.order.getValorTotalPedido().compareTo(BigDecimal.ZERO) == 0) {
      showMessageDialog(
              R.string.atencao,
              view.getActivity().getResources().getString(R.string.nenhum_produto_adicionado_rever_pedido));
      return true;
    }
    return false;
  }

  private boolean existeProdutoComPrecoInvalido() {
    if (order.existeProdutoComPrecoInvalido()) {
      showMessageDialog(
          R.string.atencao,
          "Favor corrigir os produtos com preços inválidos destacados em vermelho.");
      return true;
    }
    return false;
  }

  /**
   * Checks getOrderItems, the same collection finalizarPedido requires before launching the
   * finalization screen.
   */
  private boolean naoExisteProdutoSelecionado() {
    if (order.getOrderItems().isEmpty()) {
      showMessageDialog(
          R.string.atencao,
          "Não existe produto selecionado.");
      return true;
    }
    return false;
  }

  public void informarBonificacaoMotivador(final Fragment fragmentAtual) {
    // Lets the user choose a motivator from the fragment, and then retries the finalization with
    // it.
    this.sugestaoProdutosFragment.listarBonificacaoMotivadores(this.order,
            bonificacaoMotivador -> finalizarPedido(fragmentAtual, bonificacaoMotivador));
  }

  /**
   * Indica se a natureza de operação do pedido é de bonificação.
   *
   * @return se o pedido é de bonificação
   */
  public boolean isPedidoDeBonificacao() {
    // A missing operation counts as not bonus, so finalizarPedido skips the motivator step.
    if (order.getNaturezaOperacao() == null) {
      return false;
    }

    return order.getNaturezaOperacao().isBonificacao();
  }


  /**
   * Abre a tela de não positivação do pdv. Quando negativarVisitaPdv é verdadeiro,
   * pede antes a confirmação do cancelamento do pedido.
   *
   * @param activity             para acessar a view
   * @param codigoRequisicao     da acao resultado
   * @param negativarVisitaPdv   se deve pedir confirmação antes de abrir a não positivação
   */
  public void acionarNegativacaoVisitaPdv(final Fragment activity, final int codigoRequisicao, final boolean negativarVisitaPdv) {
    // Dialogo de Verificacao para saber se o usuario realmente deseja cancelar o pedido
    // o pdv para negativacao
    DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
      // Permite recarregar a tela principal
      Session.setReloadView(true);
      Bundle bundle = new Bundle();
      Intent intent = new Intent(activity.getContext(), MotivoNaoPositivacaoViewImpl.class);
      intent.putExtras(bundle);
      activity.startActivityForResult(intent, codigoRequisicao);
    };
    if (negativarVisitaPdv) {
      showMessageDialog(
              "Pedido",
              "Deseja cancelar o pedido e negativar a visita ao cliente?",
              R.string.positive_button,
              onClickListener,
              R.string.negative_button,
              null);
    } else {
      onClickListener.onClick(null, 0);
    }
  }

  /**
   * Na venda por telefone salva a negativacao diretamente; caso contrario,
   * inicia a coleta do gps antes de salvar a negativacao.
   *
   * @param codigoMotivoNaoPositivacao codigo motivo nao positivacao
   */
  public void confirmarNegativacaoVisitaPdv(final int codigoMotivoNaoPositivacao) {
    // Phone sales save without a location; field visits first collect GPS through a fragment, and
    // the save happens when that collection reports back.
    if (vendaPorTelefone) {
      salvarNegativacaoVisitaPdvViaTelefone(codigoMotivoNaoPositivacao);
    } else {
      iniciarColetarGpsParaNegativarPdv(codigoMotivoNaoPositivacao);
    }
  }

  private void iniciarColetarGpsParaNegativarPdv(final int codigoMotivoNaoPositivacao) {
    // Collection ends in one of two ways: completion saves the negativation with the reported data
    // without closing the screen, while onColetaGpsConfirmar only closes the activity.
    GpsColetarFragmentViewImpl.newInstance(
            codigoCliente,
            new GpsColetarFragmentViewImpl.IGpsColetarFragmentViewImpl() {
              @Override
              public void onColetaGpsConcluida(
                      Location location,
                      int percentualBateria,
                      boolean isFusedLocationApi,
                      int tipoFimAtendimento,
                      long atendimentoId) {
                salvarNegativacaoVisitaPdV(codigoMotivoNaoPositivacao,
                        location,
                        percentualBateria,
                        isFusedLocationApi,
                        tipoFimAtendimento,
                        atendimentoId);
              }

              @Override
              public void onColetaGpsConfirmar() {
                view.getActivity().finish();
              }
            }
    ).iniciar(fragmentManager);
  }

  private void salvarNegativacaoVisitaPdvViaTelefone(final int codigoMotivoNaoPositivacao) {
    // The phone path passes no location and fixed values for the visit-end fields, reads the
    // battery level from the device, and closes the activity right after saving.
    final boolean isFusedLocationApi = false;
    int percentualBateria = Aparelho.getPercentualNivelBateria(view.getActivity());
    salvarNegativacaoVisitaPdV(
            codigoMotivoNaoPositivacao,
            null,
            percentualBateria,
            isFusedLocationApi,
            1,
            0);
    view.getActivity().finish();
  }

  private void salvarNegativacaoVisitaPdV(final int codigoMotivoNaoPositivacao,
                                          Location loc,
                                          int percentualBateria,
                                          boolean isFusedLocationApi,
                                          int tipoFimAtendimento,
                                          long atendimentoId) {
    // The false argument is the same on both paths; vendaPorTelefone tells the rule which path was
    // used.
    new MotivoNaoPositivacaoRules()
            .atualizaFimAtendimentoCliente(
                    codigoCliente,
                    tipoFimAtendimento,
                    atendimentoId,
                    vendaPorTelefone,
                    false,
                    codigoMotivoNaoPositivacao,
                    loc,
                    percentualBateria,
                    isFusedLocationApi);
  }

  /* END ORDER PRODUTOS*/

  /* START ORDER COMBOS */

  @Override
  public void onOrderComboEditarAcionar(Combo combo) {
    // Opens the combo edit dialog with this presenter as listener; confirmation returns through
    // onOrderComboEditarBtnConfirmarClick.
    OrderComboEditarFragmentViewImpl orderComboEditarDialogFragmentView = OrderComboEditarFragmentViewImpl.newInstance(codigoCliente, combo, this);
    orderComboEditarDialogFragmentView.exibirComTratamentoParaMultiplosClicks(view.getActivity().getSupportFragmentManager(),
            "orderComboEditarFragmentView");
  }

  @Override
  public void onOrderComboAdicionado(final Combo combo) {
    // Adding a combo marks it selected and loads its products only if they are missing, then
    // refreshes the total.
    combo.setSelecionado(true);
    carregarProdutosCombo(codigoCliente, combo);

    setInformacaoValorTotalPedido();
  }

  @Override
  public void onOrderComboRemovido(final Combo combo) {
    // Removal only clears the flag and redraws the combo list before recalculating the total; the
    // combo's product list is kept.
    combo.setSelecionado(false);

    sugestaoCombosFragment.updateAdapter();

    setInformacaoValorTotalPedido();
  }

  @Override
  public void onOrderComboSelecionadoReverPedido(final Combo combo) {
    // A combo is added to the checked list once and marked selected; the menu item follows the
    // same rule as for products.
    if (!combosSelecionadosReverPedido.contains(combo)) {
      combosSelecionadosReverPedido.add(combo);
      combo.setSelecionado(true);
    }
    view.showMenuItemRemoverProdutoReverPedido(!(produtosSelecionadosReverPedido.isEmpty() && combosSelecionadosReverPedido.isEmpty()) ? true : false);
  }

  @Override
  public void onOrderComboDesselecionadoReverPedido(final Combo combo) {
    boolean existeCombo = false;
    // The combo is found by code among the stored combos, unchecked and removed from the checked
    // list. The menu item stays visible while any product or combo is still checked.
    for (Combo c : combosReverPedido) {
      if (c.getCodigo() == combo.getCodigo()) {
        combosSelecionadosReverPedido.remove(c);
        c.setSelecionado(false);
        break;
      }
    }
    view.showMenuItemRemoverProdutoReverPedido(!(produtosSelecionadosReverPedido.isEmpty() && combosSelecionadosReverPedido.isEmpty()) ? true : existeCombo);
  }

  @Override
  public void onOrderComboEditarBtnConfirmarClick(final Combo combo,
                                                  final int quantidadeSelecionada) {
    // A non-zero composition value becomes the price; when it is zero the existing price is kept.
    // For example, composition 0 with price 30 leaves 30.
    if (combo.getValorComposicao().compareTo(BigDecimal.ZERO) != 0) {
      combo.setPreco(combo.getValorComposicao());
    }

    combo.setQuantidadeSelecionada(quantidadeSelecionada);

    sugestaoCombosFragment.updateAdapter();

    setInformacaoValorTotalPedido();
  }

  /**
   * Carrega a lista de produtos que compõe o combo.
   */
  public void carregarProdutosCombo(int codigoCliente, final Combo combo) {
    // Loads products only when the list is null; alterarNaturezaOperacao nulls it, so a combo
    // added again later reloads its products.
    if (combo.getProdutos() == null) {
      new ComboRules().carregarProdutoCombo(codigoCliente, combo);
    }
  }

  /* END ORDER COMBOS*/

  /**
   * Habilita ou desabilita sem limite de cadadastro o pedido.
   *
   * @param pedidoExcecao estado (true ou false) depende do aspecto do pedido
   */
  public void setPedidoExcecao(boolean pedidoExcecao) {
    // Requires the order created in onViewReady. finalizarPedido reads this flag when it decides
    // whether to validate a defaulting client, and each change is logged and shown in a short
    // toast.
    order.setPedidoExcecao(pedidoExcecao);
    AnalyticsEvents.logTelaPedido("PEDIDO_EXCECAO");
    Toast.makeText(view.getFragment().getActivity(), pedidoExcecao ? "Pedido Exceção: ativado" : "Pedido Exceção: desativado", Toast.LENGTH_SHORT).show();
    return;
  }

  /**
   * This screen reads the client code under "codigo_cliente" and receives both weekdays plus
   * tem_pedido set to true, while the comodato screens use "codigoCliente".
   */
  public void abrirInfoPdv(Fragment activity) {
    Bundle args = new Bundle();
    args.putInt("codigo_cliente", codigoCliente);
    args.putSerializable("diaSemanaRotaSelecionada", diaSemanaRotaSelecionada);
    args.putSerializable("diaSemanaAtual", diaSemanaAtual);
    args.putSerializable("tem_pedido", true);
    Intent it = new Intent(view.getActivity().getApplicationContext(), InformacoesPdvActivityViewImpl.class);
    it.putExtras(args);
    activity.startActivity(it);
  }

  public void abrirDevolucoes(Fragment activity) {
    Bundle args = new Bundle();
    args.putInt("codigo_cliente", codigoCliente);
    Intent it = new Intent(view.getActivity().getApplicationContext(), DevolucoesViewImpl.class);
    it.putExtras(args);
    activity.startActivity(it);
  }

  /**
   * Titles, history and the Thomas survey are launched with empty bundles, so those screens get no
   * client code from this presenter.
   */
  public void abrirTitulos(Fragment activity) {
    Bundle args = new Bundle();
    Intent it = new Intent(view.getActivity().getApplicationContext(), TitulosEmAbertoViewImpl.class);
    it.putExtras(args);
    activity.startActivity(it);
  }

  public void abrirHistorico(Fragment activity) {
    Bundle args = new Bundle();
    Intent it = new Intent(view.getActivity().getApplicationContext(), HistoricoVendasViewImpl.class);
    it.putExtras(args);
    activity.startActivity(it);
  }

  public void abrirPesquisaThomas(Fragment activity) {
    Bundle args = new Bundle();
    Intent it = new Intent(view.getActivity().getApplicationContext(), PesquisaThomasListarPilaresViewImpl.class);
    it.putExtras(args);
    activity.startActivity(it);
  }

  public void showDialogAgendarPedido() {
    final ArrayList<String> datas = getRule().getDatasEntregaPedido(codigoCliente, clienteInadimplente);

    // A single "Nenhuma" entry means no dates are available; an empty list shows no dialog at all.
    if (datas.size() == 1 && datas.get(0).equals("Nenhuma")) {
      this.showMessageDialog(
              "Atenção",
              "Não há datas disponíveis para agendamento.");

    } else if (!datas.isEmpty()) {
      AlertDialog.Builder builder = new AlertDialog.Builder(view.getActivity());
      builder.setTitle(R.string.selecionar_data_entrega);

      ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(view.getActivity(),
              android.R.layout.simple_list_item_1, datas);

      builder.setAdapter(arrayAdapter, (dialog, position) -> {
        Date date;
        try {
          // The chosen text is parsed as dd/MM/yyyy; a parse failure clears the scheduled date and
          // its label instead of keeping the previous one.
          date = Data.parseData(datas.get(position), "dd/MM/yyyy");
          verificarSolicitacoesComodato(date);
        } catch (ParseException e) {
          order.setDataAgendamento(null);
          view.showDataAgendarPedido("");
        }
      });

      builder.create().show();
    }
  }

  private void verificarSolicitacoesComodato(Date date) {

    // When comodato requests exist, choosing yes deletes the requests that have no order and then
    // schedules; choosing no leaves the previous scheduling as it was.
    boolean existeSolicitacoesComodato = getRule().existeSolicitacoesComodato();
    if (existeSolicitacoesComodato) {

      this.showMessageDialog(
              view.getFragment().getResources().getString(R.string.atencao),
              view.getFragment().getResources().getString(R.string.existe_comodato),
              R.string.positive_button,
              (dialog, position) -> {

                getRule().excluirComodatosPedidoNulo();
                this.confirmarAgendamento(date);
              },
              R.string.negative_button,
              null);

    } else {
      this.confirmarAgendamento(date);
    }
  }


  private void confirmarAgendamento(Date date) {
    // The date set here is the one vigenciaCombo and vigenciaAcob compare against at finalization.
    order.setDataAgendamento(date);

    view.showDataAgendarPedido(Data.formataDataDiaMesAno(date));
  }

  private void notificarClienteInadimplente() {
    // The blocked-order dialog appears only when a status exists and its message is non-empty.
    if (clienteInadimplente != null) {
      if (clienteInadimplente.getMensagemPedidoBloqueado() != null && !clienteInadimplente.getMensagemPedidoBloqueado().isEmpty()) {
        this.showMessageDialog("Pedido Bloqueado", clienteInadimplente.getMensagemPedidoBloqueado());
      }
    }
  }

  /**
   * The status is queried again only when the client is already flagged as defaulting, and the
   * fresh result replaces the field; the return value is the blocked flag of whichever status is
   * current. Callers must ensure clienteInadimplente is not null.
   */
  private boolean validarClienteInadimplente() {
    if (clienteInadimplente.isInadimplente()) {
      clienteInadimplente = getRule().validarClienteInadimplente(order);
      if (clienteInadimplente.isPedidoBloqueado() && !clienteInadimplente.getMensagemPedidoBloqueado().isEmpty()) {
        this.showMessageDialog("Pedido Bloqueado", clienteInadimplente.getMensagemPedidoBloqueado());
      }
    }
    return clienteInadimplente.isPedidoBloqueado();
  }

  /**
   * Without a scheduled date every combo passes. With one, each added combo whose end instant is
   * strictly before the scheduled date is listed, and more than one listed combo selects the
   * plural title. For example, a scheduled date one day after a combo's end lists that combo and
   * blocks finalization.
   */
  private boolean vigenciaCombo() {
    if (order.getDataAgendamento() != null) {
      String msg = "";
      int cont = 0;
      for (Combo combo : order.getCombosAdicionados()) {
        // getDataFimVigencia is turned into a Date through the millisecond constructor, so the
        // comparison includes the time of day.
        if (order.getDataAgendamento().compareTo(new Date(combo.getDataFimVigencia())) > 0) {
          msg += "\n"
                  .concat(String.valueOf(combo.getCodigo()))
                  .concat(" - ")
                  .concat(combo.getDescricao())
                  .concat("\n")
                  .concat("Fim vigência ")
                  .concat(Data.formataDataDiaMesAno(new Date(combo.getDataFimVigencia())))
                  .concat("\n");
          cont++;
        }
      }
      if (!msg.isEmpty()) {
        String titulo = cont > 1
                ? view.getFragment().getResources().getString(R.string.combos_indisponiveis)
                : view.getFragment().getResources().getString(R.string.combo_indisponivel);

        this.showMessageDialog(
                view.getFragment().getResources().getString(R.string.titulo_combo_indisponivel),
                titulo.concat("\n").concat(msg));
        return false;
      }
    }
    return true;
  }

  private boolean vigenciaAcob() {
    if (order.getDataAgendamento() != null) {
      String msg = "";
      int cont = 0;
      // Only products whose selected price has the sigla "AC" are checked, and only their entries
      // flagged acob; each expired entry adds its own line, so one product can be listed more than
      // once and counted twice.
      for (Produto produto : order.getProdutosSelecionados()) {
        if (produto.getPrecoSelecionado().getSigla().equals("AC")) {
          for (CriticaPrecoMinimo criticaPrecoMinimo : produto.getCriticaPrecoMinimos()) {
            if (criticaPrecoMinimo.isAcob() && order.getDataAgendamento().compareTo(new Date(criticaPrecoMinimo.getFimVigencia())) > 0) {
              msg += "\n"
                      .concat(String.valueOf(produto.getCodigo()))
                      .concat(" - ")
                      .concat(produto.getDescricao())
                      .concat("\n")
                      .concat("Fim vigência ")
                      .concat(Data.formataDataDiaMesAno(new Date(criticaPrecoMinimo.getFimVigencia())))
                      .concat("\n");
              cont++;
            }
          }
        }
      }
      if (!msg.isEmpty()) {
        String titulo = cont > 1
                ? view.getFragment().getResources().getString(R.string.precos_indisponiveis)
                : view.getFragment().getResources().getString(R.string.preco_indisponivel);

        this.showMessageDialog(
                view.getFragment().getResources().getString(R.string.titulo_preco_indisponivel),
                titulo.concat("\n").concat(msg));
        return false;
      }
    }
    return true;
  }

  private boolean exibirMensagemNaoExisteItensNoPedido() {
    // Used by novoPedido so an empty order does not offer to be saved.
    if (this.order.getOrderItems().isEmpty()) {
      showMessageDialog("Atenção", "Nenhum item no pedido atual.");
      return true;
    }
    return false;
  }

  /**
   * Funcao que muda a natureza de operacao selecionada.
   *
   * @param viewPagerSugestao lista de produtos sugeridos
   * @param tabLayoutSugestao tabs de sugestao
   * @param layoutTipoPedido  layout do tipo de pedido
   * @param naturezaOperacao  natureza da nova operacao
   */
  public void alterarNaturezaOperacao(final ViewPager viewPagerSugestao,
                                      final TabLayout tabLayoutSugestao,
                                      final ConstraintLayout layoutTipoPedido,
                                      final NaturezaOperacao naturezaOperacao) {
    this.order.setNaturezaOperacao(naturezaOperacao);

    // For a non-sale operation, the type layout is hidden, every added combo loses its products
    // and is removed, and only the product tab remains; a sale restores both tabs from the list
    // built in execute.
    if (!order.isVenda()) {

      layoutTipoPedido.setVisibility(View.GONE);

      for (Combo combo : order.getCombosAdicionados()) {
        combo.setProdutos(null);
        onOrderComboRemovido(combo);
      }

      // fora da venda apenas a aba de produtos é exibida
      this.view.setPagerAdapter(new SugestaoPagerAdapter(fragmentManager, Arrays.asList(sugestaoProdutosFragment)));

      showMessageDialog("Tipo de pedido",
              "Operação selecionada não é de venda. Os preços dos produtos serão calculados com o valor cheio.");

    } else {

      this.view.setPagerAdapter(new SugestaoPagerAdapter(fragmentManager, fragments));
      layoutTipoPedido.setVisibility(View.VISIBLE);
    }

    // The fragment switches price mode first, and then prices are recalculated for the new
    // operation.
    sugestaoProdutosFragment.updateAdapterIsVenda(order.isVenda());

    this.atualizarPrecosConformeNaturezaOperacaoSelecionada();
  }

  public List<NaturezaOperacao> getListaNaturezasOperacao() {
    return getRule().getListaNaturezasOperacao();
  }

  public int getCodigoNaturezaOperacao() {
    return order.getCodigoNaturezaOperacao();
  }

  /**
   * Indica se o pedido é de venda (natureza de operacao 1) ou se o cliente já possui positivacao.
   *
   * @return se o pedido pode ser utilizado com a natureza de operacao atual
   */
  public boolean isPositivado() {
    // Sale orders are always allowed; any other operation needs an existing positivation for the
    // client, which is asked from the rule.
    return this.order.getCodigoNaturezaOperacao() == NaturezaOperacao.VENDA_DE_PRODUTOS
        || this.getRule().existePositivacao(this.order.getCodigoCliente());
  }


  /**
   * Funcao que atualiza os precos dos produtos de acordo com a natureza de operacao selecionada.
   */
  public void atualizarPrecosConformeNaturezaOperacaoSelecionada() {
    // Any code other than VENDA_DE_PRODUTOS asks the fragment for full prices; the loading
    // indicator covers the update, and the total is recalculated when it finishes.
    final boolean isNaoVenda = (order.getCodigoNaturezaOperacao() != NaturezaOperacao.VENDA_DE_PRODUTOS);

    this.sugestaoProdutosFragment.atualizarPrecosCheioDosProdutos(isNaoVenda, new SugestaoProdutosFragmentView.ISugestaoProdutosAtualizacaoDePrecos() {
      @Override
      public void onIniciarAtualizacaoDePrecoDosProdutos() {
        view.showLoading();
      }

      @Override
      public void onFinalizarAtualizacaoDePrecoDosProdutos() {
        view.hideLoading();
        setInformacaoValorTotalPedido();
      }
    });
  }

  /**
   * Inicia a tela de pesquisa de execucao.
   *
   * @param fragment fragmento atual
   */
  public void iniciarPesquisaExecucao(final Fragment fragment) {
    // Both surveys start from the fragment, so their results come back under
    // PESQUISA_EXECUCAO_REQUEST and PROCESSO_ADESAO_REQUEST.
    final Intent intent = new Intent(fragment.getContext(), PesquisaExecucaoViewImpl.class);
    fragment.startActivityForResult(intent, OrderFragmentView.PESQUISA_EXECUCAO_REQUEST);
  }

  /**
   * Inicia a tela de adesao de preco TTC.
   *
   * @param fragment fragmento atual
   */
  public void iniciarPesquisaAdesaoPreco(final Fragment fragment) {
    final Intent intent = new Intent(fragment.getContext(), ProcessoAdesaoTTCViewImpl.class);
    fragment.startActivityForResult(intent, OrderFragmentView.PROCESSO_ADESAO_REQUEST);
  }

  /**
   * Atualiza os preços dos produtos aderidos, exibindo o carregamento durante a atualização
   * e recalculando o valor total do pedido ao final.
   */
  public void atualizarPrecosProdutosAderidos() {
    // Same loading and total-refresh cycle as the operation price update, applied to the products
    // with adhered prices.
    this.sugestaoProdutosFragment.atualizarPrecosProdutosAderidos(new SugestaoProdutosFragmentView.ISugestaoProdutosAtualizacaoDePrecos() {
      @Override
      public void onIniciarAtualizacaoDePrecoDosProdutos() {
        OrderFragmentPresenter.this.view.showLoading();
      }

      @Override
      public void onFinalizarAtualizacaoDePrecoDosProdutos() {
        OrderFragmentPresenter.this.view.hideLoading();

        OrderFragmentPresenter.this.setInformacaoValorTotalPedido();
      }
    });
  }

  private void excluirSolicitacaoComodatoProdutoReverPedido(Produto produto) {

    // Requests are deleted only in rever-pedido mode with comodato2 on, by product code and this
    // order's code.
    if (this.isReverPedido && Session.getConfiguracaoSistema().isProjetoComodato2()) {
      getRule().excluirSolicitacaoComodatoProdutoReverPedido(produto.getCodigo(), order.getCodigo().intValue());
    }
  }

  public boolean existeMotivadoresDeBonificao() {
    return getRule().existeMotivadoresDeBonificacao();
  }

  /**
   * Set once during loading from ControleVisitaRules.
   */
  public boolean isSegundaVisita() {
    return this.segundaVisita;
  }

  /**
   * Exibe dialog perguntando ao usuário se quer cancelar o pedido atual,
   * parando o fluxo e retornando para a tela de pdv.
   */
  public void exibirPerguntaCancelarPedido() {
    // Yes closes the activity without saving; no just dismisses the dialog.
    this.showMessageDialog(
        "Pedido", "Deseja cancelar o pedido?",
        R.string.positive_button,
        (dialog, which) -> {
          view.getActivity().finish();
        },
        R.string.negative_button,
        null);
  }

  public void exibirTimeoutPedido() {
    // The only button restarts the whole app through reiniciarApp.
    this.showMessageDialog("Atenção!",
            "Seu smarthphone ficou sem memória disponível durante o período de inatividade.\n" +
                    "O Vendas será reiniciado.\n\n.",
            R.string.button_ok,
            (dialog, which) -> reiniciarApp());
  }

  /**
   * Função de da opção de Novo Pedido.
   */
  public void novoPedido() {
    // An empty order shows a message and stops. Yes sets the new-order flag and runs the normal
    // finalization with no motivator, so a bonus order with motivators opens the picker; the flag
    // stays set even when a check stops finalization. No returns the new-order result at once.
    if (exibirMensagemNaoExisteItensNoPedido()) {
      return;
    }
    showMessageDialog(
      "Reiniciar Pedido",
      "Deseja salvar o pedido atual?",
      R.string.positive_button,
      (dialog, which) -> {
        iniciarNovoPedidoAoConfirmarPedidoAtual = true;
        finalizarPedido(view.getFragment(), null);
      },
      R.string.negative_button,
      (dialog, which) -> {
        reiniciarPedido();
      });
  }

  private void reiniciarApp() {
    // The activity is scheduled through AlarmManager to start 100 ms from now, and the process
    // then exits; the alarm must be set before exit, because nothing in this process runs after
    // it.
    Intent mStartActivity = new Intent(vendasApplication.getApplicationContext(), IndexActivity.class);

    int mPendingIntentId = 123456;

    PendingIntent mPendingIntent = PendingIntent.getActivity(vendasApplication.getApplicationContext(), mPendingIntentId, mStartActivity,
        PendingIntent.FLAG_CANCEL_CURRENT);

    AlarmManager mgr = (AlarmManager) vendasApplication.getApplicationContext().getSystemService(Context.ALARM_SERVICE);

    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);

    Runtime.getRuntime().exit(0);
  }

  private void reiniciarPedido() {
    Intent resultIntent = new Intent();
    // Returns RESULT_OK carrying the phone-sale flag under "resultCodeNovoPedido"; the calling
    // screen decides how to start the next order.
    resultIntent.putExtra("resultCodeNovoPedido", vendaPorTelefone);
    view.getActivity().setResult(Activity.RESULT_OK, resultIntent);
    view.getActivity().finish();
  }

  /**
   * Método para abrir tela do comodato.
   */
  public void abrirConsultarComodatos(Fragment activity) {
    Bundle params = new Bundle();
    params.putInt("codigoCliente", codigoCliente);
    Intent intent = new Intent(view.getActivity().getApplicationContext(), ConsultarComodatosViewImpl.class);
    intent.putExtras(params);
    activity.startActivity(intent);
  }

  /**
   * Método para abrir tela do solicitar  comodato.
   */
  public void abrirSolicitarComodatos(Fragment activity) {
    Bundle params = new Bundle();
    params.putInt("codigoCliente", codigoCliente);
    // Unlike the consultation screen, the request screen also receives the current order as a
    // Parcelable and the solicitarGarrafeira flag set to true.
    params.putParcelable("order", order);
    params.putBoolean("solicitarGarrafeira", true);

    Intent intent = new Intent(view.getActivity().getApplicationContext(), ComodatarAtivoGiroViewImpl.class);
    intent.putExtras(params);
    activity.startActivity(intent);
  }
}
