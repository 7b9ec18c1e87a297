/*
 * Shows the number of available points of sale and the available volume. The values are read from
 * the rules in execute, cached in fields and pushed to the view in postExecute. reload reads the
 * rules again on the calling thread and shows the results without using the cached fields.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.PrioridadePedidosRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.PrioridadePedidosView;

import java.math.BigDecimal;

public class PrioridadePedidosPresenter extends BasePresenterImpl<PrioridadePedidosView, PrioridadePedidosRules> implements OnWorkDatabase {

    /**
     * Created once in the constructor, and run again on each onViewReady.
     */
    private AsyncDatabase asyncDatabase;

    /**
     * These defaults are what postExecute shows if execute left them unchanged.
     */
    private int quantidadePdvDisponivel = 0;
    private BigDecimal volumeDisponivel = BigDecimal.ZERO;

    public PrioridadePedidosPresenter(PrioridadePedidosView view) {
        super(view, new PrioridadePedidosRules());
        asyncDatabase = new AsyncDatabase(this);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        asyncDatabase.execute();
    }

    @Override
    public void execute(Boolean... params) {
        quantidadePdvDisponivel = getRule().getQuantidadePdvDisponivel();
        volumeDisponivel = getRule().getVolumeDisponivel();
    }

    @Override
    public void postExecute(boolean success) {
        view.showQtdPdvDisponivel(quantidadePdvDisponivel);
        view.showVolumeDisponivel(volumeDisponivel);
    }

    public void reload() {
        view.showQtdPdvDisponivel(getRule().getQuantidadePdvDisponivel());
        view.showVolumeDisponivel(getRule().getVolumeDisponivel());
    }
}
