/*
 * Fragment presenter for the list of orders by priority. The list is loaded through AsyncDatabase
 * and shown with an empty-state message. reload rebuilds it only when the "atualizar" flag in the
 * "listaPrioridadePedidos" preferences is true. The adapter calls executarAcao for an order group,
 * and the status code chosen there decides which confirmation the view shows.
 * priorizarReservarPedido saves the chosen status through the rules, then updates the adapter row.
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
import br.com.tortara.vendas.migracao.shared.view.PrioridadePedidosPrioridadeView;
import br.com.tortara.vendas.migracao.view.adapter.PrioridadePedidosPrioridadeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrioridadePedidosPrioridadePresenter extends FragmentBasePresenterImpl<PrioridadePedidosPrioridadeView, PrioridadePedidosRules>
        implements OnWorkDatabase, PrioridadePedidosListener {

    private AsyncDatabase asyncDatabase;

    /**
     * Starts empty, so postExecute still has a list to show if execute did not replace it.
     */
    private List<PrioridadePedidos> lista = new ArrayList<>();

    private PrioridadePedidosPrioridadeAdapter adapter;


    public PrioridadePedidosPrioridadePresenter(PrioridadePedidosPrioridadeView view) {
        super(view, new PrioridadePedidosRules());
        asyncDatabase = new AsyncDatabase(this);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        asyncDatabase.execute();
    }

    @Override
    public void execute(Boolean... params) {
        lista = getRule().carregarListaPedidos(false);
    }

    @Override
    public void postExecute(boolean success) {
        view.hideLoading();
        // The adapter gets this presenter as its listener, which lets it call executarAcao and
        // getContext.
        adapter = new PrioridadePedidosPrioridadeAdapter(lista, null, this);
        view.setAdapter(adapter);
        view.showEmptyMessage(lista.isEmpty());
    }

    @Override
    public void reloadInfoVolume() {
        // nao usado aqui
    }

    public void reload() {
        // An unset flag counts as true, so the first reload rebuilds the list.
        if (getPrefs()) {
            lista = getRule().carregarListaPedidos(false);
            adapter = new PrioridadePedidosPrioridadeAdapter(lista, null, this);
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
    public PrioridadePedidosAgrupadoPedidos executarAcao(PrioridadePedidosAgrupadoPedidos mPrioridadePedidosAgrupadoPedidos) {

        // Code "X" asks to remove the priority. Code "N" asks either to prioritize or to reserve,
        // depending on capacity. A null code makes the switch throw NullPointerException.
        switch (mPrioridadePedidosAgrupadoPedidos.getPriorizadoReservadoPedido()) {

            case "X":
                view.showMessageRemoverPrioridadePedido(mPrioridadePedidosAgrupadoPedidos);
                break;

            case "N":

                // Prioritizing needs a free point of sale and a volume that fits. With 2 points of
                // sale free and 200 volume available, an order of 150 is offered prioritization
                // and an order of 250 is offered reservation. With 0 points of sale free,
                // reservation is offered whatever the volume.
                if (getRule().getQuantidadePdvDisponivel() > 0) { //Tem pdv disponível

                    if (mPrioridadePedidosAgrupadoPedidos.getVolumePedido()
                            .compareTo(getRule().getVolumeDisponivel()) <= 0) { //tem volume disponível

                        view.showMessagePriorizarPedido(mPrioridadePedidosAgrupadoPedidos);
                    } else {

                        view.showMessageReservarPedido(mPrioridadePedidosAgrupadoPedidos);
                    }

                } else { //Não tem pdv disponível

                    view.showMessageReservarPedido(mPrioridadePedidosAgrupadoPedidos);
                }
                break;

            // Any other code shows no dialog, and the group is returned unchanged.
            default:

                break;
        }

        return mPrioridadePedidosAgrupadoPedidos;
    }

    /**
     * The status is saved through the rules before the adapter row changes. The adapter must
     * already exist from postExecute or reload.
     */
    public void priorizarReservarPedido(PrioridadePedidosAgrupadoPedidos mPrioridadePedidosAgrupadoPedidos,
                                        String priorizadoReservadoPedido) {

        getRule().updatePrioridadeReserva(mPrioridadePedidosAgrupadoPedidos.getCodigoPedido(),
                priorizadoReservadoPedido);


        adapter.priorizarReservarPedido(mPrioridadePedidosAgrupadoPedidos, priorizadoReservadoPedido);
    }

    private boolean getPrefs() {
        SharedPreferences prefs = view.obterContext().getSharedPreferences("listaPrioridadePedidos", Context.MODE_PRIVATE);
        return prefs.getBoolean("atualizar", true);
    }
}
