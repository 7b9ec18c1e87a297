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
        // The order list must be loaded before the volume and PDV figures are read, since those
        // come from it. setOrder must also be called before onViewReady.
        getRule().carregarListaPedidos(false);

        BigDecimal volumeOrder = getRule().getVolumeOrder(order);

        BigDecimal volumeDisponivel = getRule().getVolumeDisponivel();

        int pdvDisponivel = getRule().getQuantidadePdvDisponivel();

        // The view gets the figures from execute. Loading is hidden later, in postExecute.
        view.updateFinalizaCalculos(volumeDisponivel, volumeOrder, pdvDisponivel);
    }

    @Override
    public void postExecute(boolean bool) {
        view.hideLoading();
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
