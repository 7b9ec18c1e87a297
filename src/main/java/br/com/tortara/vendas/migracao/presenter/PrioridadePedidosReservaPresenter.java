/*
 * Loads the customer's reserved priority orders, lists them, and lets the user remove a
 * reservation. onViewReady shows the loading indicator and starts asyncDatabase, which gets this
 * presenter as its OnWorkDatabase callback. execute fills the list; postExecute hides the loading
 * indicator, builds the adapter and sets the empty-state message. reload reads the list again only
 * while the "atualizar" preference flag is on, then asks the view to turn it off. Row actions come
 * back through executarAcao, which asks the view to confirm, and removerReservaPedido applies the
 * removal.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.model.PrioridadePedidos;
import br.com.tortara.vendas.migracao.model.PrioridadePedidosAgrupadoPedidos;
import br.com.tortara.vendas.migracao.rules.PrioridadePedidosRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.PrioridadePedidosListener;
import br.com.tortara.vendas.migracao.shared.view.PrioridadePedidosReservaView;
import br.com.tortara.vendas.migracao.view.adapter.PrioridadePedidosReservaAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrioridadePedidosReservaPresenter extends
        FragmentBasePresenterImpl<PrioridadePedidosReservaView, PrioridadePedidosRules>
        implements OnWorkDatabase, PrioridadePedidosListener {

    private AsyncDatabase asyncDatabase;
    private List<PrioridadePedidos> lista;
    private PrioridadePedidosReservaAdapter adapter;

    public PrioridadePedidosReservaPresenter(PrioridadePedidosReservaView view) {
        super(view, new PrioridadePedidosRules());

        this.asyncDatabase = new AsyncDatabase(this);
        this.lista = new ArrayList<>();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        asyncDatabase.execute();
    }

    @Override
    public void execute(Boolean... params) {
        // Replaces the list in place, so postExecute must run after this to see the loaded orders.
        lista = getRule().carregarListaPedidos(true);
    }

    @Override
    public void postExecute(boolean result) {
        view.hideLoading();
        // The adapter gets this presenter as its listener, so row actions reach executarAcao.
        adapter = new PrioridadePedidosReservaAdapter(lista, null, this);
        view.setAdapter(adapter);
        view.showEmptyMessage(lista.isEmpty());
    }


    public void reload() {
        if (getPrefs()) {
            // Unlike onViewReady, this loads on the calling thread, with no loading indicator.
            this.lista = getRule().carregarListaPedidos(true);
            adapter = new PrioridadePedidosReservaAdapter(lista, null, this);
            view.setAdapter(adapter);
            view.showEmptyMessage(lista.isEmpty());
            view.setSharedPreferences(false);
        }
    }

    @Override
    public Context getContext() {
        return view.obterContext();
    }

    @Override
    public PrioridadePedidosAgrupadoPedidos executarAcao(PrioridadePedidosAgrupadoPedidos pedidosAgrupados) {
        // Only asks the view to confirm; nothing changes until the view calls
        // removerReservaPedido.
        view.showMessageRemoverReservaPedido(pedidosAgrupados);
        return pedidosAgrupados;
    }

    @Override
    public void reloadInfoVolume() {
        //nao utilizado
    }

    public void removerReservaPedido(PrioridadePedidosAgrupadoPedidos pedidosAgrupados) {
        // Writes "N" as the reservation flag for the order in storage before the row leaves the
        // adapter. The empty check counts adapter items, not lista, because only the adapter drops
        // the row.
        getRule().updatePrioridadeReserva(pedidosAgrupados.getCodigoPedido(), "N");
        adapter.removerPedidoLista(pedidosAgrupados);
        view.showEmptyMessage(adapter.getItemCount() <= 0);
    }

    private boolean getPrefs() {
        SharedPreferences pref;
        pref = view.obterContext().getSharedPreferences("listaPrioridadePedidos", Context.MODE_PRIVATE);
        // When the key was never written this defaults to true, so the first reload always
        // refreshes.
        return pref.getBoolean("atualizar", true);
    }
}
