/*
 * Fills the screen that finishes an order: the items without deferred-term or combo-term products,
 * the formatted totals, and a payment-method spinner. The spinner starts on the order's current
 * payment method when reviewing an order, or else on the customer's default method. Either of
 * those branches can offer a payment-term increment in a yes/no dialog. Accepting it locks the
 * spinner and redraws the items and totals; refusing it clears the increment fields on the order.
 * setOrder and setReverPedido must be called before onViewReady.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.ClienteIncrementoPrazo;
import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.rules.ClienteIncrementoPrazoRules;
import br.com.tortara.vendas.migracao.rules.FormaPagamentoRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.ProdutosFinalizarPedidoView;
import br.com.tortara.vendas.migracao.view.adapter.FinalizarPedidoProdutoAdapter;
import br.com.tortara.vendas.migracao.view.adapter.FormaPagamentoSpinnerAdapter;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProdutosFinalizarPedidoPresenter extends FragmentBasePresenterImpl<ProdutosFinalizarPedidoView, BaseRules> {

    private Order order;
    private List<FormaPagamento> listaFormasPagamento;
    private FormaPagamentoSpinnerAdapter adapterFormaPagamento;
    private int positionFormaPgtoPadrao = 0;
    private FormaPagamentoRules formaPagamentoRules;
    private ClienteIncrementoPrazoRules clienteIncrementoPrazoRules;
    private boolean isReverPedido;

    public ProdutosFinalizarPedidoPresenter(ProdutosFinalizarPedidoView view) {
        // No rule object is passed; this presenter makes its own rules objects where it needs
        // them.
        super(view, null);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        setFormasPagamento();
        // setFormasPagamento runs first, so any increment it calculates is already in the order
        // when these totals are read.
        view.setAdapter(new FinalizarPedidoProdutoAdapter(this.order.getOrderItemsSemProdutoPrazoComboPrazo()));
        view.setValorTotalPedido(formatarValorTotal(this.order.getValorTotalPedido()));
        view.setDescontoTotalPedido(formatarValorTotal(this.order.getValorDescontoAplicadoTotal()));
        // The final value shows the same order total as the total line.
        view.setValorFinalPedido(formatarValorTotal(this.order.getValorTotalPedido()));
    }

    private String formatarValorTotal(BigDecimal valor) {
        // Formats the value to two decimal places and puts "R$ " in front.
        return "R$ ".concat(NumberUtils.formataDecimal(valor, 2));
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setReverPedido(boolean reverPedido) {
        isReverPedido = reverPedido;
    }

    private void setFormasPagamento() {
        listaFormasPagamento = new ArrayList<>();
        formaPagamentoRules = new FormaPagamentoRules();
        // The empty list created above is replaced here right away.
        listaFormasPagamento = formaPagamentoRules.carregarListaFormaPagamento(this.order, false, false, false);
        adapterFormaPagamento = new FormaPagamentoSpinnerAdapter(view.getActivity().getApplicationContext(), R.layout.spinner_item_layout, listaFormasPagamento);

        // Verificar se possui forma pagto padrao se a position padrao nao foi determinada entao determina como a primeira posicao
        if (isReverPedido) {
            for (FormaPagamento formaPagamento : listaFormasPagamento) {
                // getCodigoFormaPagamento is unboxed, so it must not be null here. If no listed
                // method matches the order's code, the position stays at its previous value, 0 at
                // first.
                if (formaPagamento.getCodigo() == this.order.getCodigoFormaPagamento().intValue()) {
                    positionFormaPgtoPadrao = adapterFormaPagamento.getPositionFormaPagtoPadrao(formaPagamento);
                    break;
                }
            }
            // The increment check runs after the starting position is chosen. With no review and
            // no default method, no check runs.
            this.verificarIncrementoPrazo();
        } else if (Session.getCliente().getFormaPagamentoPadrao() != null) {
            positionFormaPgtoPadrao = adapterFormaPagamento.getPositionFormaPagtoPadrao(Session.getCliente().getFormaPagamentoPadrao());
            this.verificarIncrementoPrazo();
        }
        view.setSpinnerAdapter(adapterFormaPagamento, positionFormaPgtoPadrao);
    }

    private void verificarIncrementoPrazo() {
        // Only a sale with no combo term selected can get a payment-term increment.
        if (this.order.isVenda() && !this.order.isExisteComboPrazoSelecionado()) {
            clienteIncrementoPrazoRules = new ClienteIncrementoPrazoRules();
            boolean clientePossuiIncrementoPrazo = clienteIncrementoPrazoRules.clientePossuiIncrementoPrazo(this.order.getCodigoCliente());

            // The flag is stored on the order even when false, so later code can read the
            // customer's status.
            this.order.setPossuiIncrementoPrazo(clientePossuiIncrementoPrazo);

            if (clientePossuiIncrementoPrazo) {
                ClienteIncrementoPrazo clienteIncrementoPrazo = clienteIncrementoPrazoRules.getIncrementoPrazoVigente(this.order.getCodigoCliente());

                // A customer entitled to the increment but with no term in force gets no dialog.
                if (clienteIncrementoPrazo != null) {
                    // The calculation runs before the message is built, so the message shows the
                    // new due date and the recalculated total.
                    this.calcularIncrementoPrazo(clienteIncrementoPrazo, this.order);

                    String data = Data.formataDataDiaMesAno(this.order.getVencimentoIncrementoPrazo());
                    String valorTotalPedido = formatarValorTotal(this.order.getValorTotalPedido());
                    String msg = "O cliente tem direito a pagamento no vencimento " + data + " com o valor do pedido " + valorTotalPedido + ". Aceita o novo vencimento?";

                    showMessageDialog("Incremento de Prazo", msg, R.string.sim,
                            (dialog, which) -> {
                                aceitarIncrementoPrazo();
                            }, R.string.nao,
                            (dialog, which) -> {
                                naoAceitarIncrementoPrazo();
                            });
                }
            }
        }
    }

    private void aceitarIncrementoPrazo() {
        // Locks the payment method once the increment is accepted and redraws the items and totals
        // the calculation may have changed.
        view.disableSpinnerAdapter();
        this.order.setAceiteIncrementoPrazo(true);
        view.setAdapter(new FinalizarPedidoProdutoAdapter(this.order.getOrderItemsSemProdutoPrazoComboPrazo()));
        view.setValorTotalPedido(formatarValorTotal(this.order.getValorTotalPedido()));
        view.setDescontoTotalPedido(formatarValorTotal(this.order.getValorDescontoAplicadoTotal()));
        view.setValorFinalPedido(formatarValorTotal(this.order.getValorTotalPedido()));
    }

    private void naoAceitarIncrementoPrazo() {
        // Resets the increment code, days, factor and amount to zero, but does not redraw the
        // items or totals shown.
        this.order.setAceiteIncrementoPrazo(false);
        this.order.setCodigoIncrementoPrazo(0);
        this.order.setQuantidadeDiasIncrementoPrazo(0);
        this.order.setFatorAdicionalFinanceiro(BigDecimal.ZERO);
        this.order.setValorAdicionalFinanceiro(BigDecimal.ZERO);
    }

    private void calcularIncrementoPrazo(ClienteIncrementoPrazo clienteIncrementoPrazo, Order order) {
        // clienteIncrementoPrazoRules is created in verificarIncrementoPrazo, so this only works
        // after that method has run.
        clienteIncrementoPrazoRules.calcularIncrementoPrazo(clienteIncrementoPrazo, order);
    }
}
