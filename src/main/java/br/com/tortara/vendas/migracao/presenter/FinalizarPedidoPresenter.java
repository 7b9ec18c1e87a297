/*
 * Drives the screen that closes out an order: it builds one payment tab per kind of item the order
 * carries, checks the client's credit, saves the chosen payment forms and the visit record, and
 * returns a result to the calling activity. The setters for client code, client name, order,
 * phone-sale and review flags must run before onViewReady, because it and the database callbacks
 * read them. onViewReady starts AsyncDatabase with this presenter; execute prepares the delivery
 * date, the fragments and the pager adapter, and postExecute hands them to the view. prosseguir
 * starts the closing flow, which runs through onOrderConfirmar to salvarPositivacaoPdV and
 * finalizarPedido.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.SolicitacaoComodatoQuantidade;
import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.MotivoNaoPositivacaoRules;
import br.com.tortara.vendas.migracao.rules.OrderRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.OrderFormaPagamentoListener;
import br.com.tortara.vendas.migracao.shared.OrderPriorizarListener;
import br.com.tortara.vendas.migracao.shared.view.FinalizarPedidoView;
import br.com.tortara.vendas.migracao.view.ComboPrazoFinalizarPedidoFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.ComodatarAtivoGiroViewImpl;
import br.com.tortara.vendas.migracao.view.GpsColetarFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.OrderPriorizarFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.ProdutoPrazoFinalizarPedidoFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.ProdutosFinalizarPedidoFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.VasilhamesFinalizarPedidoFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.FinalizarPedidoPagerAdapter;
import br.com.tortara.vendas.migracao.view.dialog.SolicitarComodatoDialog;
import br.com.tortara.vendas.utils.Aparelho;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.NumberUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FinalizarPedidoPresenter extends BasePresenterImpl<FinalizarPedidoView, OrderRules> implements OnWorkDatabase, OrderFormaPagamentoListener, OrderPriorizarListener {

	/**
	 * Tab titles; each one pairs with the fragment at the same position in fragments.
	 */
	private static final String PRODUTOS = "Produtos";
	private static final String VASILHAMES = "Vasilhames";
	private static final String COMBOS_PRAZO = "Combos + Prazo";
	private static final String PRODUTOS_PRAZO = "Produtos + Prazo";

	private final FragmentManager fragmentManager;

	private Order order;
	private String dataEntrega;
	private String[] titulosTabLayout;
	private FinalizarPedidoPagerAdapter pagerAdapter;

	/**
	 * Built by validarTabItemsView together with titulosTabLayout and passed with it to the pager
	 * adapter, so both keep the same length and the same order.
	 */
	private List<Fragment> fragments;
	/**
	 * All four payment fragments are created in execute even when their tab is not shown;
	 * salvarPositivacaoPdV and limiteCreditoExcedido read the selected payment form from them.
	 */
	private ProdutosFinalizarPedidoFragmentViewImpl fragmentProdutos;
	private VasilhamesFinalizarPedidoFragmentViewImpl fragmentVasilhames;
	private ComboPrazoFinalizarPedidoFragmentViewImpl fragmentComboPrazo;
	private ProdutoPrazoFinalizarPedidoFragmentViewImpl fragmentProdutoPrazo;
	private String nomeCliente;
	private int codigoCliente;
	private boolean showComodatarAG;
	private boolean vendaPorTelefone;
	/**
	 * Review mode hides the vasilhame button, skips the comodato dialog, defaults the delivery
	 * date to the one from Data.getDataDiaMaisUm and enables the date-choice dialog.
	 */
	private boolean isReverPedido;

	public FinalizarPedidoPresenter(FinalizarPedidoView view, FragmentManager fragmentManager) {
		super(view, new OrderRules());
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Sets the toolbar to code and name joined by " - ", for example 123 and a name give "123 -
	 * name". It shows the vasilhame button only outside review mode when the rule allows comodato
	 * AG, then shows loading and starts AsyncDatabase with this presenter as its work.
	 * showComodatarAG is kept in a field because postExecute reuses it.
	 */
	@Override
	public void onViewReady() {
		super.onViewReady();
		view.setToolbar(String.valueOf(codigoCliente)
				.concat(" - ")
				.concat(nomeCliente));

		showComodatarAG = getRule().mostrarComodatoAG();
		view.showButtonVasilhame(!isReverPedido && showComodatarAG);

		view.showLoading();
		new AsyncDatabase(this).execute();
	}

	/**
	 * Resolves the delivery date, marks the order as produto prazo when the rule finds such items,
	 * creates the four fragments bound to the order with this presenter as listener, picks the
	 * visible tabs and builds the pager adapter. It touches no view; that is left to postExecute.
	 */
	@Override
	public void execute(Boolean... booleans) {
		setDataEntrega();

		// Must run before validarTabItemsView, which branches on the isPedidoProdutoPrazo flag set
		// here.
		if (getRule().isExisteProdutoPrazoSelecionado(order)) {
			setPedidoProdutoPrazo(order);
		}

		fragmentProdutos = ProdutosFinalizarPedidoFragmentViewImpl.newInstance(order, this, isReverPedido);
		fragmentVasilhames = VasilhamesFinalizarPedidoFragmentViewImpl.newInstance(order, this, isReverPedido);
		fragmentComboPrazo = ComboPrazoFinalizarPedidoFragmentViewImpl.newInstance(order, this, isReverPedido);
		fragmentProdutoPrazo = ProdutoPrazoFinalizarPedidoFragmentViewImpl.newInstance(order, this);

		validarTabItemsView();
		pagerAdapter = new FinalizarPedidoPagerAdapter(fragmentManager, fragments, titulosTabLayout);
	}

	/**
	 * Hides loading, attaches the adapter built in execute and shows the delivery date, flagged as
	 * scheduled only when the order kept a dataAgendamento. Outside review mode with comodato AG
	 * enabled, it then offers the comodato request dialog.
	 */
	@Override
	public void postExecute(boolean b) {
		view.hideLoading();
		view.setPagerAdapter(pagerAdapter);
		view.setDataEntrega(dataEntrega, order.getDataAgendamento() != null);
		view.setTabLayoutMode(isReverPedido);

		if (!isReverPedido && showComodatarAG)
			showDialogSolicitarComodato();
	}

	/**
	 * Chooses tabs from three order flags. With a vasilhame request, Produtos is always first and
	 * Vasilhames last, with Produtos + Prazo and Combos + Prazo between them when present. Without
	 * one, Produtos appears only when the order has items outside produto prazo and combo prazo;
	 * for example, an order holding only combo items gets the single Combos + Prazo tab. An order
	 * with none of the flags gets only Produtos.
	 */
	private void validarTabItemsView() {

		if (order.isExisteSolicitacaoDeVasilhame()) {
			if (order.isExisteComboPrazoSelecionado()) {
				if (order.isPedidoProdutoPrazo()) {
					fragments = Arrays.asList(
							fragmentProdutos,
							fragmentProdutoPrazo,
							fragmentComboPrazo,
							fragmentVasilhames);
					titulosTabLayout = new String[]{PRODUTOS, PRODUTOS_PRAZO, COMBOS_PRAZO, VASILHAMES};
				} else {
					fragments = Arrays.asList(
							fragmentProdutos,
							fragmentComboPrazo,
							fragmentVasilhames);
					titulosTabLayout = new String[]{PRODUTOS, COMBOS_PRAZO, VASILHAMES};
				}
			} else {
				if (order.isPedidoProdutoPrazo()) {
					fragments = Arrays.asList(
							fragmentProdutos,
							fragmentProdutoPrazo,
							fragmentVasilhames);
					titulosTabLayout = new String[]{PRODUTOS, PRODUTOS_PRAZO, VASILHAMES};
				} else {
					fragments = Arrays.asList(
							fragmentProdutos,
							fragmentVasilhames);
					titulosTabLayout = new String[]{PRODUTOS, VASILHAMES};
				}
			}

		} else if (order.isExisteComboPrazoSelecionado()) {
			if (order.isPedidoProdutoPrazo()) {
				if (!order.getOrderItemsSemProdutoPrazoComboPrazo().isEmpty()) {
					fragments = Arrays.asList(
							fragmentProdutos,
							fragmentProdutoPrazo,
							fragmentComboPrazo);
					titulosTabLayout = new String[]{PRODUTOS, PRODUTOS_PRAZO, COMBOS_PRAZO};
				} else {
					fragments = Arrays.asList(
							fragmentProdutoPrazo,
							fragmentComboPrazo);
					titulosTabLayout = new String[]{PRODUTOS_PRAZO, COMBOS_PRAZO};
				}
			} else {
				if (!order.getOrderItemsSemProdutoPrazoComboPrazo().isEmpty()) {
					fragments = Arrays.asList(
							fragmentProdutos,
							fragmentComboPrazo);
					titulosTabLayout = new String[]{PRODUTOS, COMBOS_PRAZO};
				} else {
					fragments = Collections.singletonList(fragmentComboPrazo);
					titulosTabLayout = new String[]{COMBOS_PRAZO};
				}
			}
		} else if (order.isPedidoProdutoPrazo()) {
			if (!order.getOrderItemsSemProdutoPrazoComboPrazo().isEmpty()) {
				fragments = Arrays.asList(
						fragmentProdutos,
						fragmentProdutoPrazo);
				titulosTabLayout = new String[]{PRODUTOS, PRODUTOS_PRAZO};
			} else {
				fragments = Collections.singletonList(fragmentProdutoPrazo);
				titulosTabLayout = new String[]{PRODUTOS_PRAZO};
			}
		} else {
			fragments = Collections.singletonList(fragmentProdutos);
			titulosTabLayout = new String[]{PRODUTOS};
		}
	}

	/**
	 * Receives "N" from prosseguir when prioritization is not configured; the prioritization
	 * dialog gets this presenter as its listener. A phone sale has no GPS step: the visit is saved
	 * with no location, the device battery level, not simulated and zero GPS times, and then the
	 * screen closes. Otherwise GPS collection takes over both steps.
	 */
	@Override
	public void onOrderConfirmar(String priorizado) {
		order.setPedidoPriorizadoReservado(priorizado);
		if (vendaPorTelefone) {
			salvarPositivacaoPdV(null, Aparelho.getPercentualNivelBateria(), false, 0, 0);
			finalizarPedido();
		} else {
			coletarLocalizacaoGps();
		}
	}

	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	/**
	 * A schedule equal to the order date is cleared, so it counts as unscheduled. The shown date
	 * then comes from the schedule, else in review mode from Data.getDataDiaMaisUm, else from the
	 * session client's delivery date. With no session client or no client date, dataEntrega keeps
	 * its earlier value, which is null on first use.
	 */
	private void setDataEntrega() {
		if (order.getDataPedido().equals(order.getDataAgendamento()))
			order.setDataAgendamento(null);

		if (order.getDataAgendamento() != null) {
			dataEntrega = Data.formataDataDiaMesAno(order.getDataAgendamento());
		} else if (isReverPedido) {
			dataEntrega = Data.getDataDiaMaisUm();
		} else {
			if (Session.getCliente() == null) return;

			if (Session.getCliente().getDataEntrega() != null)
				dataEntrega = Data.formataDataDiaMesAno(Session.getCliente().getDataEntrega());
		}
	}

	public void setVendaPorTelefone(boolean vendaPorTelefone) {
		this.vendaPorTelefone = vendaPorTelefone;
	}

	public void setReverPedido(boolean reverPedido) {
		isReverPedido = reverPedido;
	}

	/**
	 * Prefixes "R$ " to the amount formatted by NumberUtils with two decimal places.
	 */
	private String formatarValorTotal(BigDecimal valor) {

		return "R$ ".concat(NumberUtils.formataDecimal(valor, 2));
	}

	/**
	 * A credit block stops here with its dialog already shown. When the system has no maximum
	 * prioritization volume configured, the order goes straight on as not prioritized ("N");
	 * otherwise the prioritization dialog opens with this presenter as listener.
	 */
	public void prosseguir() {

		if (limiteCreditoExcedido())
			return;

		if (Session.getConfiguracaoSistema().isVolumePriMaximaEmpty()) {
			onOrderConfirmar("N");
		} else {
			OrderPriorizarFragmentViewImpl dialog = OrderPriorizarFragmentViewImpl.newInstance(order, this);
			dialog.exibirComTratamentoParaMultiplosClicks(view.getActivity().getSupportFragmentManager(), "order_priorizar_fragmentViewImpl");
		}
	}

	/**
	 * The GPS fragment gets the client code and a callback: finishing collection saves the order
	 * and visit with the measured location, battery and timings, and confirming closes the screen.
	 */
	private void coletarLocalizacaoGps() {
		GpsColetarFragmentViewImpl gpsColetarFragmentViewImpl = GpsColetarFragmentViewImpl.newInstance(codigoCliente, new GpsColetarFragmentViewImpl.IGpsColetarFragmentViewImpl() {
			@Override
			public void onColetaGpsConcluida(Location currentLocation, int battery, boolean isSimulado, int tempoConsultaGPS, long tempoIdentificacaoGPS) {
				salvarPositivacaoPdV(currentLocation, battery, isSimulado, tempoConsultaGPS, tempoIdentificacaoGPS);
			}

			@Override
			public void onColetaGpsConfirmar() {
				finalizarPedido();
			}
		});
		gpsColetarFragmentViewImpl.iniciar(fragmentManager);
	}

	/**
	 * Must run after the fragments exist, since it reads the payment form chosen in each. It picks
	 * the main form, copies the secondary forms onto the order, sets the main form, and only then
	 * persists the order through incluirOuAlterar and records the end of the visit.
	 */
	private void salvarPositivacaoPdV(Location currentLocation, int battery, boolean isSimulado, int tempoConsultaGPS, long tempoIdentificacaoGPS) {
		// The main form comes from the combo tab when combo prazo is selected, from the produto
		// prazo tab when the order has no items outside produto prazo and combo prazo, and from
		// the Produtos tab otherwise.
		FormaPagamento formaPagamentoPedidoSelecionada;

		if (order.isExisteComboPrazoSelecionado()) {
			formaPagamentoPedidoSelecionada = fragmentComboPrazo.getFormaPagamentoSelecionada();
		} else if (order.isPedidoProdutoPrazo()) {
			if (order.getOrderItemsSemProdutoPrazoComboPrazo().isEmpty()) {
				formaPagamentoPedidoSelecionada = fragmentProdutoPrazo.getFormaPagamentoSelecionada();
			} else {
				formaPagamentoPedidoSelecionada = fragmentProdutos.getFormaPagamentoSelecionada();
			}
		} else {
			formaPagamentoPedidoSelecionada = fragmentProdutos.getFormaPagamentoSelecionada();
		}

		// Combo prazo and produto prazo forms are stored in addition to the main one; each getter
		// must return a form here, since getCodigo is called on it.
		if (order.isExisteComboPrazoSelecionado()) {
			FormaPagamento formaPagamentoComboPrazoSelecionada = fragmentComboPrazo.getFormaPagamentoSelecionada();
			order.setFormaPagamentoComboPrazoSelecionada(formaPagamentoComboPrazoSelecionada);
			order.setCodigoFormaPagamentoComboPrazo(formaPagamentoComboPrazoSelecionada.getCodigo());
		}

		if (order.isPedidoProdutoPrazo()) {
			FormaPagamento formaPagamentoProdutoPrazoSelecionada = fragmentProdutoPrazo.getFormaPagamentoSelecionada();
			order.setFormaPagamentoProdutoPrazoSelecionada(formaPagamentoProdutoPrazoSelecionada);
			order.setCodigoFormaPagamentoProdutoPrazo(formaPagamentoProdutoPrazoSelecionada.getCodigo());
		}

		if (order.isExisteSolicitacaoDeVasilhame()) {

			FormaPagamento formaPagamentoSelecionada = fragmentVasilhames.getFormaPagamentoSelecionada();
			order.setCodigoFormaPagamentoVasilhame(formaPagamentoSelecionada.getCodigo());
			order.setFormaPagamentoVasilhamesSelecionada(formaPagamentoSelecionada);

		} else {
			order.setCodigoFormaPagamentoVasilhame(-1);
			order.setFormaPagamentoVasilhamesSelecionada(null);
		}

		order.setCodigoFormaPagamento(formaPagamentoPedidoSelecionada.getCodigo());
		order.setFormaPagamentoSelecionada(formaPagamentoPedidoSelecionada);


		// The financial surcharge value and factor come from the main form only when the order has
		// no prazo increment.
		if (!order.possuiIncrementoPrazo()) {
			order.setValorAdicionalFinanceiro(formaPagamentoPedidoSelecionada.getValorAdicionalFinanceiro());
			order.setFatorAdicionalFinanceiro(formaPagamentoPedidoSelecionada.getFatorAdicionalFinanceiro());
		}

		getRule().incluirOuAlterar(order);

		// The visit counts as a phone sale only when vendaPorTelefone is set and no in-person
		// visit exists for this client; the location, battery, GPS timings and simulated flag go
		// along with it.
		MotivoNaoPositivacaoRules motivoNaoPositivacaoRules = new MotivoNaoPositivacaoRules();
		boolean registrarVendaCliente = vendaPorTelefone;
		if (motivoNaoPositivacaoRules.existeAtendimentoPresencial(codigoCliente)) {
			registrarVendaCliente = false;
		}
		motivoNaoPositivacaoRules.atualizaFimAtendimentoCliente(codigoCliente, tempoConsultaGPS, tempoIdentificacaoGPS, registrarVendaCliente, true, null, currentLocation, battery, isSimulado);

	}

	/**
	 * Sets the session reload flag and returns RESULT_OK with updateView true, and usouDesconto
	 * true only when the total discount is present and non-zero; for example, a discount of 0.00
	 * gives false. It then finishes the activity.
	 */
	private void finalizarPedido() {
		Session.setReloadView(true);
		Intent intent = new Intent();
		intent.putExtra("updateView", true);
		intent.putExtra("usouDesconto", order.getValorDescontoAplicadoTotal() != null && order.getValorDescontoAplicadoTotal().doubleValue() != 0);
		view.getActivity().setResult(Activity.RESULT_OK, intent);
		view.getActivity().finish();
	}

	/**
	 * Routes the new total to the tab that raised the event. The flags are checked in the order
	 * vasilhame, combo prazo, produto prazo, so only the first true one counts. Only the Produtos
	 * tab gets both the total and the final value.
	 */
	@Override
	public void onOrderFormaPagamentoSelecionada(FormaPagamento formaPagamento, boolean isVasilhame, boolean isComboPrazo, boolean isProdutoPrazo) {
		if (isVasilhame) {
			fragmentVasilhames.setValorTotalPedido(formatarValorTotal(formaPagamento.getValorFinalPedido()));
		} else if (isComboPrazo) {
			fragmentComboPrazo.setValorTotalPedido(formatarValorTotal(formaPagamento.getValorFinalPedido()));
		} else if (isProdutoPrazo) {
			fragmentProdutoPrazo.setValorTotalPedido(formatarValorTotal(formaPagamento.getValorFinalPedido()));
		} else {
			fragmentProdutos.setValorTotalPedido(formatarValorTotal(formaPagamento.getValorFinalPedido()));
			fragmentProdutos.setValorFinalPedido(formatarValorTotal(formaPagamento.getValorFinalPedido()));
		}
	}

	/**
	 * Returns true when the order must stop, after showing a dialog. An exception order skips the
	 * check when the general parameters allow exceptions over the limit.
	 */
	private boolean limiteCreditoExcedido() {
		if (order.isPedidoExcecao() && Session.getConfiguracaoSistema().getParametrosGerais().isPedidoExcecaoLimite())
			return false;

		FormaPagamento formaPagamento = null;

		// If reading the Produtos form throws NullPointerException, the combo form is used when
		// combo prazo is selected, else the produto prazo form when the order has produto prazo.
		// Otherwise no form is found and the check passes.
		try {
			formaPagamento = fragmentProdutos.getFormaPagamentoSelecionada();
		} catch (NullPointerException e) {
			if (order.isExisteComboPrazoSelecionado())
				formaPagamento = fragmentComboPrazo.getFormaPagamentoSelecionada();
			else if (order.isPedidoProdutoPrazo())
				formaPagamento = fragmentProdutoPrazo.getFormaPagamentoSelecionada();
		}

		// When no form is found, or the form's condition code is 1 or 33, the limit check is
		// skipped.
		if (formaPagamento != null && !formaPagamento.getCodigoCondicao().equals(1) &&
				!formaPagamento.getCodigoCondicao().equals(33)) {

			BigDecimal valorLimiteExcedido = getRule().valorLimiteCreditoExcedido(order);
			// A positive result is the credit left, below the order total, and a negative one
			// means the client has no credit. Zero lets the order through.
			if (valorLimiteExcedido.compareTo(BigDecimal.ZERO) > 0) {
				// For example, a result of 150 fills the limit message with "R$ " and 150 at two
				// decimals, and the order is blocked.
				showConfirmDialog(
						R.string.title_limite_credito,
						view.getActivity().getResources().getString(R.string.limite_credito_excedido,
								formatarValorTotal(valorLimiteExcedido)),
						R.string.button_ok, (command, which) -> command.dismiss());
				return true;
			} else if (valorLimiteExcedido.compareTo(BigDecimal.ZERO) < 0) {
				showConfirmDialog(
						R.string.title_limite_credito,
						view.getActivity().getResources().getString(R.string.cliente_sem_limite_credito),
						R.string.button_ok, (command, which) -> command.dismiss());
				return true;
			}
		}

		return false;
	}

	/**
	 * Acts only in review mode. A list holding only "Nenhuma" means there are no dates: an
	 * attention dialog shows and nothing changes. An empty list shows nothing. Otherwise the dates
	 * are listed, and the one picked becomes the order's schedule.
	 */
	public void showDialogAgendarPedido() {

		if (isReverPedido) {

			final ArrayList<String> datasEntregaPedido = getRule().getDatasEntregaPedido(codigoCliente, null);

			if (datasEntregaPedido.size() == 1 && datasEntregaPedido.get(0).equals("Nenhuma")) {
				showMessageDialog(R.string.atencao, view.getActivity().getResources().getString(R.string.atencao));
				return;
			}

			if (!datasEntregaPedido.isEmpty()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(view.getActivity());
				builder.setTitle(R.string.selecionar_data_entrega);

				ArrayAdapter<String> arrayAdapter =
						new ArrayAdapter<>(view.getActivity(), android.R.layout.simple_list_item_1, datasEntregaPedido);

				// Dates are parsed as dd/MM/yyyy; a string that fails to parse clears the schedule
				// and falls back to the date from Data.getDataDiaMaisUm, shown as unscheduled.
				builder.setAdapter(arrayAdapter, (dialogInterface, position) -> {
					try {
						Date data = Data.parseData(datasEntregaPedido.get(position), "dd/MM/yyyy");
						order.setDataAgendamento(data);
						view.setDataEntrega(Data.formataDataDiaMesAno(data), true);
					} catch (ParseException ex) {
						order.setDataAgendamento(null);
						view.setDataEntrega(Data.getDataDiaMaisUm(), false);
					}
				});

				AlertDialog dialog = builder.create();
				dialog.show();
			}
		}
	}

	/**
	 * Needs the comodato 2 project flag and at least one product allowed for comodato; the
	 * remaining requests go to SolicitarComodatoDialog as the "descricoes" argument.
	 */
	private void showDialogSolicitarComodato() {
		if (!Session.getConfiguracaoSistema().isProjetoComodato2()) {
			return;
		}
		if (!order.getProdutosPermitidoComodato().isEmpty()) {
			List<SolicitacaoComodatoQuantidade> descricoes = getRule().listarSolicitacoesRestantes(order);
			Bundle bundle = new Bundle();
			// The cast requires the list from listarSolicitacoesRestantes to be Serializable at
			// runtime; otherwise a ClassCastException is thrown.
			bundle.putSerializable("descricoes", (Serializable) descricoes);
			SolicitarComodatoDialog solicitarComodatoDialog = new SolicitarComodatoDialog();
			solicitarComodatoDialog.setArguments(bundle);
			solicitarComodatoDialog.show(view.obterFragmentManager(), solicitarComodatoDialog.getTag());
		}
	}

	/**
	 * Opens the comodato AG screen with the client code and the order, which travels as a
	 * Parcelable.
	 */
	public void openActivityComodatarAG() {
		Bundle bundle = new Bundle();
		bundle.putInt("codigoCliente", codigoCliente);
		bundle.putParcelable("order", order);
		Intent intent = new Intent(view.getActivity().getApplicationContext(), ComodatarAtivoGiroViewImpl.class);
		intent.putExtras(bundle);
		view.getActivity().startActivity(intent);
	}

	/**
	 * Returns true only when it showed the confirmation about pending comodato requests. It
	 * returns false when the comodato 2 flag is off, in review mode, or when there are no
	 * requests. Choosing yes deletes the comodatos with no order and then triggers back
	 * navigation; choosing no just closes the dialog.
	 */
	public boolean validarSolicitacoesComodatoProduto() {
		if (!Session.getConfiguracaoSistema().isProjetoComodato2()) {
			return false;
		}
		if (isReverPedido) {
			return false;
		}
		if (getRule().existeSolicitacoesComodato()) {
			showConfirmDialog(R.string.atencao,
					R.string.excluir_solicitacoes_comodato,
					R.string.nao, null,
					R.string.sim, (dialogInterface, i) -> {
						getRule().excluirComodatosPedidoNulo();
						view.callOnBackPressed();
					});
			return true;
		}
		return false;
	}

	/**
	 * The rule returns an untyped Pair: first the produto prazo items, second the number of
	 * increment days as an Integer. Totals are filled only after both are set, the general total
	 * first and then the produto prazo total.
	 */
	private void setPedidoProdutoPrazo(Order order) {
		Pair listaProdutoPrazo = getRule().getListaProdutoPrazo(order);

		order.setPedidoProdutoPrazo(true);
		order.setProdutosPrazo((List) listaProdutoPrazo.first);
		order.setQuantidadeDiasIncrementoPrazo((Integer) listaProdutoPrazo.second);
		order.preencherValorTotalPedido();
		order.preencherValorTotalPedidoProdutoPrazo();
	}

}
