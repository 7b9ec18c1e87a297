/*
 * Computes order-prioritisation figures in the background: the order's volume, the volume
 * available and the number of points of sale still available. These are then handed to the view.
 * setOrder must be called before onViewReady, because execute reads the order.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.PrioridadePedidosRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.OrderPriorizarFragmentView;

import java.math.BigDecimal;

public class OrderPriorizarFragmentPresenter extends FragmentBasePresenterImpl<OrderPriorizarFragmentView,
        PrioridadePedidosRules> implements OnWorkDatabase {


    private Order order;
    private BigDecimal volumeOrder;
    private BigDecimal volumeDisponivel;
    private int pdvDisponivel;

    public OrderPriorizarFragmentPresenter(OrderPriorizarFragmentView view) {
        super(view, new PrioridadePedidosRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... objects) {
        // The order list is loaded first, ahead of the volume and PDV reads on the same rules
        // object.
        getRule().carregarListaPedidos(false);

        // Uses the order given to setOrder; with none set, the rules receive null.
        volumeOrder = getRule().getVolumeOrder(order);

        volumeDisponivel = getRule().getVolumeDisponivel();

        pdvDisponivel = getRule().getQuantidadePdvDisponivel();

        // The view gets the figures computed here in postExecute, where loading is also hidden.
    }

    @Override
    public void postExecute(boolean bool) {
        view.updateFinalizaCalculos(volumeDisponivel, volumeOrder, pdvDisponivel);
        view.hideLoading();
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
